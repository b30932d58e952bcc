/*
 * Holds final, non-null references to two EditTexts, three ImageViews, two TextViews and a nested
 * title bar binding for one layout. A subclass constructor resolves them and passes them up.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceWifiBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameters are in alphabetical order of field name, not in slot order, so the subclass must
   * pass each view in exactly this position. _localFieldCount is handed on to ViewDataBinding.
   */
  protected ActivityDeviceWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword,
      EditText etSsid,
      ImageView ivDel,
      ImageView ivEye,
      ImageView ivSwitch,
      IncNativeTitlebarBinding titlebar,
      TextView tvContent,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.ivDel = ivDel;
    this.ivEye = ivEye;
    this.ivSwitch = ivSwitch;
    this.titlebar = titlebar;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
  }
}
