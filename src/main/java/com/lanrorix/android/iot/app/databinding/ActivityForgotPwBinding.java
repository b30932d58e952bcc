/*
 * Declares final, non-null references to two EditTexts, a PhoneEditText, two TextViews and a
 * nested title bar binding for one layout. A subclass constructor resolves them from the inflated
 * tree and passes them in.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.lanrorix.android.iot.widget.PhoneEditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityForgotPwBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final PhoneEditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameters run alphabetically by field name, not by slot, so the caller must cast and place
   * each view to match. _localFieldCount is passed on to ViewDataBinding.
   */
  protected ActivityForgotPwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword,
      PhoneEditText etPhone,
      EditText etSms,
      IncNativeTitlebarBinding titlebar,
      TextView tvSms,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.titlebar = titlebar;
    this.tvSms = tvSms;
    this.tvSubmit = tvSubmit;
  }
}
