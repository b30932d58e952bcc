/*
 * Holds a settings row's switch and title text as public final references, set once by a subclass
 * constructor that also passes the observed-field count to ViewDataBinding.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMessageSettingType1Binding extends ViewDataBinding {
  @NonNull
  public final SwitchButton btnSwitch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in alphabetical field order, which subclasses must follow when they pass in
   * their mapped views.
   */
  protected ItemMessageSettingType1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton btnSwitch,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitch = btnSwitch;
    this.tvTitle = tvTitle;
  }
}
