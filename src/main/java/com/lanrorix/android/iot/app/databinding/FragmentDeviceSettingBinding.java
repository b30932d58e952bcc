/*
 * Holds typed references to the settings screen's container FrameLayout and reset TextView, both
 * supplied already cast by a subclass.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvReset;

  /**
   * The two views come in already cast, and _localFieldCount passes through to ViewDataBinding
   * unchanged.
   */
  protected FragmentDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.tvReset = tvReset;
  }
}
