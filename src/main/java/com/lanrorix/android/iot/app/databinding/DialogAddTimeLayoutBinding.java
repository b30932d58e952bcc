/*
 * Exposes the four TextViews of the add-time dialog, which the subclass assigns once and which
 * stay fixed afterwards.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAddTimeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBreak;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEval;

  @NonNull
  public final TextView tvOpen;

  /**
   * Arguments arrive in field-name order, and the subclass picks the matching slot for each.
   */
  protected DialogAddTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBreak,
      TextView tvCancel,
      TextView tvEval,
      TextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBreak = tvBreak;
    this.tvCancel = tvCancel;
    this.tvEval = tvEval;
    this.tvOpen = tvOpen;
  }
}
