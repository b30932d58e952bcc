package com.lanrorix.android.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.app.R;

/**
 * Holder for item_device_status_layout, exposing the title and value text views.
 */
public abstract class ItemDeviceStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * The views come in from the generated subclass in slot order; no observable fields are tracked
   * when the count is zero.
   */
  protected ItemDeviceStatusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  /**
   * Delegates with the default component, and attaches to root only if attachToRoot is true.
   */
  @NonNull
  public static ItemDeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use the version of <code>inflate</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  @NonNull
  public static ItemDeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated XML is chosen by this layout id alone.
    return ViewDataBinding.<ItemDeviceStatusLayoutBinding>inflateInternal(inflater, R.layout.item_device_status_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params.
   */
  @NonNull
  public static ItemDeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use the version of <code>inflate</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  @NonNull
  public static ItemDeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceStatusLayoutBinding>inflateInternal(inflater, R.layout.item_device_status_layout, null, false, component);
  }

  /**
   * The view passed in must be a root inflated from item_device_status_layout.
   */
  public static ItemDeviceStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is deprecated. Use the version of <code>bind</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  public static ItemDeviceStatusLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view's layout matches item_device_status_layout.
    return (ItemDeviceStatusLayoutBinding)bind(component, view, R.layout.item_device_status_layout);
  }
}
