/*
 * Holds a log item's text view as a public final reference, set once by the subclass constructor.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTrackLogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLog;

  /**
   * The log text view arrives after the observed-field count passed on to ViewDataBinding.
   */
  protected ItemTrackLogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLog = tvLog;
  }
}
