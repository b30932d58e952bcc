/*
 * Exposes an ImageView and a TextView of one menu item layout for callers to fill in code; both
 * are final and assigned once, after the base constructor runs.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceMainItemMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvName;

  protected ItemDeviceMainItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
  }
}
