/*
 * Base binding for a dialog layout with three text views, for protocol text, cancel and OK. The
 * subclass finds the views and passes them in, and the constructor keeps them in final public
 * fields.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProtocolLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvProtocol;

  protected DialogProtocolLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvOk,
      TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvProtocol = tvProtocol;
  }
}
