/*
 * Exposes no child views; callers work only with the root, and the constructor just forwards its
 * arguments to ViewDataBinding.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceMainChildItemBinding extends ViewDataBinding {
  protected ItemDeviceMainChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
