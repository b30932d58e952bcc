/*
 * Holds final references to a FrameLayout and the nested binding of an included title bar, passed
 * in once by a concrete subclass.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceShareDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  /**
   * Both arguments are stored unchanged.
   */
  protected ActivityDeviceShareDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      IncNativeTitlebarBinding titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.titlebar = titlebar;
  }
}
