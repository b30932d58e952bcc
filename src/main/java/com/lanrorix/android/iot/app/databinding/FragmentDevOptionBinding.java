/*
 * Base binding for a layout driven by one variable, a DevOptionFragment.ClickListener held in
 * mClick. The subclass implements setClick to store the listener and schedule a rebind. getClick
 * reads the field back and returns null until a listener has been set.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.module.debug.DevOptionFragment;

public abstract class FragmentDevOptionBinding extends ViewDataBinding {
  /**
   * Marked bindable so changes can be announced through notifyPropertyChanged with BR.click.
   */
  @Bindable
  protected DevOptionFragment.ClickListener mClick;

  protected FragmentDevOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the listener and mark the binding dirty; a null listener is allowed.
   */
  public abstract void setClick(@Nullable DevOptionFragment.ClickListener click);

  @Nullable
  public DevOptionFragment.ClickListener getClick() {
    return mClick;
  }
}
