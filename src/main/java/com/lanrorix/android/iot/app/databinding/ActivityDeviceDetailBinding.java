/*
 * Gives typed access to the views of the activity_device_detail layout: a FrameLayout, a TabLayout
 * and the binding of the included title bar. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, always with this
 * layout id. When the caller gives no component, DataBindingUtil's default component is used. A
 * subclass finds the views once and passes them through the protected constructor, so the public
 * fields are set before any caller sees the object.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lanrorix.android.iot.app.R;

public abstract class ActivityDeviceDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding rather than a View, so the title bar's own views are reached through
   * titlebar's fields.
   */
  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks; the view
   * arguments must already come from the inflated layout.
   */
  protected ActivityDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, TabLayout tabLayout, IncNativeTitlebarBinding titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.tabLayout = tabLayout;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false inflates a detached tree, so the caller must place the
    // returned root itself.
    return ViewDataBinding.<ActivityDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_device_detail, null, false, component);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_device_detail, parent, attachToParent, component);
  }

  public static ActivityDeviceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result; view is expected to be the root of an inflated
    // activity_device_detail layout.
    return (ActivityDeviceDetailBinding)bind(component, view, R.layout.activity_device_detail);
  }
}
