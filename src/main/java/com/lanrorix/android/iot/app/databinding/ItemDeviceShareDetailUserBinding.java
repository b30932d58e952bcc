/*
 * Abstract binding for a share-detail user row. It holds the photo image, the mobile and name text
 * views and the background view as public final fields. The constructor stores each view passed by
 * the subclass once, after the parent ViewDataBinding is set up.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceShareDetailUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  protected ItemDeviceShareDetailUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto,
      TextView tvMobile,
      TextView tvName,
      View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.vBg = vBg;
  }
}
