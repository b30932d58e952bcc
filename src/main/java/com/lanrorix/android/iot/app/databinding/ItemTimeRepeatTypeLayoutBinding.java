/*
 * Holds a repeat-type item's title text view as a public final reference, set once by the subclass
 * constructor.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTimeRepeatTypeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * The single view argument comes after the observed-field count that ViewDataBinding needs.
   */
  protected ItemTimeRepeatTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }
}
