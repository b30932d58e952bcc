/*
 * Abstract binding for a feedback image item that exposes a delete icon and a photo image view.
 * Both are stored once as public final fields from the subclass's constructor call.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFeedbackLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPhoto;

  protected ItemFeedbackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDel,
      ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivPhoto = ivPhoto;
  }
}
