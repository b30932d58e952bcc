/*
 * Abstract binding for a house list row that exposes the address and name text views as public
 * final fields. Both are set once from the subclass's constructor arguments.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHousesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  protected ItemHousesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }
}
