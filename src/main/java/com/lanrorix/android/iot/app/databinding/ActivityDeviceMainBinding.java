/*
 * Typed access to the activity_device_main layout through twelve final fields. They hold three
 * ImageViews, a TextView, two plain Views, a ConstraintLayout, a FrameLayout, a LinearLayout, a
 * SwipeRefreshLayout, a NestedScrollView and the binding of an included item layout. The inflate
 * overloads lead to ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind
 * with R.layout.activity_device_main, using DataBindingUtil's default component when none is
 * given. Every field is set once by the protected constructor from views the subclass has already
 * found.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrorix.android.iot.app.R;

public abstract class ActivityDeviceMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final FrameLayout flNone;

  /**
   * A nested binding for the included head item layout; its views are reached through it rather
   * than through this class.
   */
  @NonNull
  public final ItemDeviceMainHeadBinding incHead;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivMessages;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvMessages;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vStatusbar;

  @NonNull
  public final View vTip;

  /**
   * Views arrive in field name order, from clHead to vTip, and the subclass must keep that order
   * when passing them.
   */
  protected ActivityDeviceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHead, FrameLayout flNone, ItemDeviceMainHeadBinding incHead,
      ImageView ivAddDevice, ImageView ivMessages, ImageView ivPhoto, LinearLayout llContainer,
      SwipeRefreshLayout refreshLayout, NestedScrollView scrollView, TextView tvMessages,
      View vStatusbar, View vTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.flNone = flNone;
    this.incHead = incHead;
    this.ivAddDevice = ivAddDevice;
    this.ivMessages = ivMessages;
    this.ivPhoto = ivPhoto;
    this.llContainer = llContainer;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvMessages = tvMessages;
    this.vStatusbar = vStatusbar;
    this.vTip = vTip;
  }

  @NonNull
  public static ActivityDeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceMainBinding>inflateInternal(inflater, R.layout.activity_device_main, null, false, component);
  }

  @NonNull
  public static ActivityDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent before the binding is
    // returned.
    return ViewDataBinding.<ActivityDeviceMainBinding>inflateInternal(inflater, R.layout.activity_device_main, parent, attachToParent, component);
  }

  public static ActivityDeviceMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDeviceMainBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_device_main layout; the cast narrows the base
    // method's result.
    return (ActivityDeviceMainBinding)bind(component, view, R.layout.activity_device_main);
  }
}
