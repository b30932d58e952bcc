/*
 * Holds a profile list item's photo image, title text and three plain decoration views as public
 * final references, all set once by the subclass constructor.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMineItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vDot;

  @NonNull
  public final View vRadius;

  /**
   * Parameters follow alphabetical field order: ivPhoto, tvTitle, vBottom, vDot, vRadius.
   */
  protected ItemMineItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto,
      TextView tvTitle,
      View vBottom,
      View vDot,
      View vRadius) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
    this.vDot = vDot;
    this.vRadius = vRadius;
  }
}
