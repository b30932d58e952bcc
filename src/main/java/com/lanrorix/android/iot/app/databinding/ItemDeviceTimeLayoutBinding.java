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
 * Holder for item_device_time_layout, holding a switch, content, time and background view.
 */
public abstract class ItemDeviceTimeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton btnSwitch;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vBg;

  /**
   * Parameter order follows the fields; the subclass maps each one from its slot.
   */
  protected ItemDeviceTimeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton btnSwitch, TextView tvContent, TextView tvTime,
      View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitch = btnSwitch;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.vBg = vBg;
  }

  /**
   * Default component; root is attached only if attachToRoot is true.
   */
  @NonNull
  public static ItemDeviceTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use the version of <code>inflate</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  @NonNull
  public static ItemDeviceTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id decides which layout is inflated.
    return ViewDataBinding.<ItemDeviceTimeLayoutBinding>inflateInternal(inflater, R.layout.item_device_time_layout, root, attachToRoot, component);
  }

  /**
   * No parent, so the root's layout params are not resolved against one.
   */
  @NonNull
  public static ItemDeviceTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use the version of <code>inflate</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  @NonNull
  public static ItemDeviceTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceTimeLayoutBinding>inflateInternal(inflater, R.layout.item_device_time_layout, null, false, component);
  }

  /**
   * The view must be the root of item_device_time_layout.
   */
  public static ItemDeviceTimeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is deprecated. Use the version of <code>bind</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  public static ItemDeviceTimeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having this layout's tag.
    return (ItemDeviceTimeLayoutBinding)bind(component, view, R.layout.item_device_time_layout);
  }
}
