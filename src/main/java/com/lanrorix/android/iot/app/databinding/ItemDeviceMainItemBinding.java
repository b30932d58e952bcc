/*
 * Exposes seven views of one list item layout: a nested RecyclerView, five TextViews and a plain
 * View. The constructor only stores them, and the subclass picks each one from its bindings array.
 * No data flows through bindings, so callers set text and content directly.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceMainItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvSuo;

  @NonNull
  public final View vMask;

  /**
   * Parameters are in alphabetical field order, not slot order.
   */
  protected ItemDeviceMainItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView tvClear,
      TextView tvFlow,
      TextView tvName,
      TextView tvPower,
      TextView tvSuo,
      View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvClear = tvClear;
    this.tvFlow = tvFlow;
    this.tvName = tvName;
    this.tvPower = tvPower;
    this.tvSuo = tvSuo;
    this.vMask = vMask;
  }
}
