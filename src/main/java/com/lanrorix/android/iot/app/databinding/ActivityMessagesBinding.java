/*
 * Exposes a frame container, a material TabLayout and a nested title bar binding from one layout
 * as public final fields.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMessagesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  /**
   * Each field is assigned once from the matching argument, after the ViewDataBinding constructor
   * runs.
   */
  protected ActivityMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      TabLayout tabLayout,
      IncNativeTitlebarBinding titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.tabLayout = tabLayout;
    this.titlebar = titlebar;
  }
}
