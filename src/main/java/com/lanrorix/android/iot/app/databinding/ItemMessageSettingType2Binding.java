/*
 * Holds a settings row's switch, photo image and title text as public final references. A subclass
 * constructor passes them in alphabetical order, together with the observed-field count for
 * ViewDataBinding.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMessageSettingType2Binding extends ViewDataBinding {
  /**
   * The switch control from the kyleduo SwitchButton library, not a platform widget.
   */
  @NonNull
  public final SwitchButton btnSwitch;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvTitle;

  protected ItemMessageSettingType2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton btnSwitch,
      ImageView ivPhoto,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitch = btnSwitch;
    this.ivPhoto = ivPhoto;
    this.tvTitle = tvTitle;
  }
}
