/*
 * Holds final references to an image view, a text view and the nested binding of an included title
 * bar, passed in once by a concrete subclass that resolves them from the inflated layout.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceAddInitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Arguments are stored as given; the subclass picks the slot for each.
   */
  protected ActivityDeviceAddInitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck,
      IncNativeTitlebarBinding titlebar,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }
}
