/*
 * Abstract binding for a share-detail row that exposes one background view, vBg. It is assigned
 * once in the constructor alongside the root and observable field count.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceShareDetailMobileBinding extends ViewDataBinding {
  @NonNull
  public final View vBg;

  protected ItemDeviceShareDetailMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vBg = vBg;
  }
}
