/*
 * Exposes one layout's frame container, nested title bar binding and submit text view as public
 * final fields, so callers reach them without searching the view tree.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHelpsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  /**
   * A subclass passes 1 as the local field count so that the title bar can be observed.
   */
  protected ActivityHelpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      IncNativeTitlebarBinding titlebar,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }
}
