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
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holder for item_device_support_sw_layout, holding a SwitchButton, a title and a background view.
 */
public abstract class ItemDeviceSupportSwLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton btnSwitch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  /**
   * The arguments follow field order, not slot order; the subclass picks each one by slot.
   */
  protected ItemDeviceSupportSwLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton btnSwitch, TextView tvTitle, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitch = btnSwitch;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  /**
   * Uses the default component and attaches to root only on request.
   */
  @NonNull
  public static ItemDeviceSupportSwLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use the version of <code>inflate</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  @NonNull
  public static ItemDeviceSupportSwLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Ties this binding to item_device_support_sw_layout by its resource id.
    return ViewDataBinding.<ItemDeviceSupportSwLayoutBinding>inflateInternal(inflater, R.layout.item_device_support_sw_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout params apply.
   */
  @NonNull
  public static ItemDeviceSupportSwLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use the version of <code>inflate</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  @NonNull
  public static ItemDeviceSupportSwLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceSupportSwLayoutBinding>inflateInternal(inflater, R.layout.item_device_support_sw_layout, null, false, component);
  }

  /**
   * Expects the root view of item_device_support_sw_layout.
   */
  public static ItemDeviceSupportSwLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is deprecated. Use the version of <code>bind</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  public static ItemDeviceSupportSwLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (ItemDeviceSupportSwLayoutBinding)bind(component, view, R.layout.item_device_support_sw_layout);
  }
}
