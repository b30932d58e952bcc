/*
 * Holds the profile header's photo image, title text and profile view as public final references
 * that a subclass sets once through the constructor.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMineHeadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, so it supports only generic View operations.
   */
  @NonNull
  public final View vProfile;

  protected ItemMineHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto,
      TextView tvTitle,
      View vProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.tvTitle = tvTitle;
    this.vProfile = vProfile;
  }
}
