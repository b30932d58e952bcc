/*
 * Typed access to the activity_device_fail layout: an ImageView, a TextView and the included title
 * bar's binding. The inflate overloads lead to ViewDataBinding.inflateInternal and the bind
 * overloads to ViewDataBinding.bind, always with R.layout.activity_device_fail. DataBindingUtil's
 * default component is used when none is given. The subclass finds the views and supplies them to
 * the protected constructor.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.app.R;

public abstract class ActivityDeviceFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvRetry;

  /**
   * Parameters follow field name order (ivPhoto, titlebar, tvRetry), not their position in the
   * layout, and the subclass has to pass them in this order.
   */
  protected ActivityDeviceFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, IncNativeTitlebarBinding titlebar, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.titlebar = titlebar;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static ActivityDeviceFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceFailBinding>inflateInternal(inflater, R.layout.activity_device_fail, null, false, component);
  }

  @NonNull
  public static ActivityDeviceFailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; the binding is returned
    // either way.
    return ViewDataBinding.<ActivityDeviceFailBinding>inflateInternal(inflater, R.layout.activity_device_fail, parent, attachToParent, component);
  }

  public static ActivityDeviceFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDeviceFailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated activity_device_fail layout; the base call
    // returns the general type, hence the cast.
    return (ActivityDeviceFailBinding)bind(component, view, R.layout.activity_device_fail);
  }
}
