/*
 * Holds typed references to nine views of a main screen: four ImageViews, a SwipeRefreshLayout,
 * two TextViews and two plain Views. A subclass supplies them already cast, so callers can use
 * each view directly without searching by id.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainNoneBinding extends ViewDataBinding {
  /**
   * ivAddDevice and ivAddDevice1 are separate views with separate ids, not two names for one view.
   */
  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivAddDevice1;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final View vTips;

  /**
   * The parameters are in alphabetical order of field name, not in layout order, so the subclass
   * must pass the slots to match this list.
   */
  protected FragmentMainNoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddDevice,
      ImageView ivAddDevice1,
      ImageView ivMsg,
      ImageView ivPhoto,
      SwipeRefreshLayout refreshLayout,
      TextView tvTime,
      TextView tvUsername,
      View vStatusbar,
      View vTips) {
    // Each field is assigned once here and is final, so the references stay fixed for the
    // binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddDevice = ivAddDevice;
    this.ivAddDevice1 = ivAddDevice1;
    this.ivMsg = ivMsg;
    this.ivPhoto = ivPhoto;
    this.refreshLayout = refreshLayout;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
    this.vStatusbar = vStatusbar;
    this.vTips = vTips;
  }
}
