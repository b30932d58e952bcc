/*
 * Holds final references to an image view, a text view and the nested binding of an included title
 * bar, which a concrete subclass resolves from the inflated layout and passes in once.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceBindingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBinding;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvBinding;

  /**
   * Each argument is stored unchanged; slot choice is left to the subclass.
   */
  protected ActivityDeviceBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBinding,
      IncNativeTitlebarBinding titlebar,
      TextView tvBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBinding = ivBinding;
    this.titlebar = titlebar;
    this.tvBinding = tvBinding;
  }
}
