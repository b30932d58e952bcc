/*
 * Exposes a SwipeRefreshLayout, a RecyclerView and an ImageView from one layout so callers can
 * configure them directly; the constructor only stores the references and passes the rest to
 * ViewDataBinding.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncPullLoadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv2top;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The views arrive already cast by the subclass from its bindings array.
   */
  protected IncPullLoadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv2top,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv2top = iv2top;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
