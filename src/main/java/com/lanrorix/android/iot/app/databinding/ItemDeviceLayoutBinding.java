/*
 * Exposes tvName, a TextView, and vBg, a plain View, of one item layout; both are final and set
 * once in the constructor, so callers style them directly.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  protected ItemDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName,
      View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.vBg = vBg;
  }
}
