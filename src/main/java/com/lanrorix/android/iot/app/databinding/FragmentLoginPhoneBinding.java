/*
 * Holds typed references to the phone login screen's login TextView and status-bar View, supplied
 * already cast by a subclass.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final View vStatusbar;

  /**
   * Note the parameter order: tvLogin comes before vStatusbar, and the subclass must pass the
   * views in that order.
   */
  protected FragmentLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLogin,
      View vStatusbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLogin = tvLogin;
    this.vStatusbar = vStatusbar;
  }
}
