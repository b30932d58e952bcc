/*
 * Declares the final, non-null view references for a layout with one ImageView, two TextViews and
 * a nested title bar binding. A subclass constructor resolves each reference from the inflated
 * tree.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceShareUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored as given, so
   * the caller must pass them already cast and in this parameter order.
   */
  protected ActivityDeviceShareUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto,
      IncNativeTitlebarBinding titlebar,
      TextView tvName,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.titlebar = titlebar;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }
}
