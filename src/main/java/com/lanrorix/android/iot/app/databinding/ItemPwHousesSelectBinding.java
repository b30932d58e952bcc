/*
 * Holds a house selection item's name text view as a public final reference, set once by the
 * subclass constructor.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPwHousesSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * The view argument follows the observed-field count, in the same position the subclass passes
   * bindings[1].
   */
  protected ItemPwHousesSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }
}
