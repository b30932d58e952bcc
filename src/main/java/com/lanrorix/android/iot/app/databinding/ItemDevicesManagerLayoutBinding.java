/*
 * Exposes the views of the device-manager row as nine public fields: one ConstraintLayout and
 * eight TextViews. It also provides static inflate and bind entry points. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the component-taking
 * variants, which call inflateInternal or ViewDataBinding.bind with
 * R.layout.item_devices_manager_layout. A subclass hands the found views to the protected
 * constructor, which only stores them.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.app.R;

public abstract class ItemDevicesManagerLayoutBinding extends ViewDataBinding {
  /**
   * clShare is the one container field. The rest are TextViews, each set once in the constructor
   * and never reassigned.
   */
  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvHouse;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical order, not layout order. A subclass that swaps two TextView
   * arguments still compiles but shows text in the wrong view.
   */
  protected ItemDevicesManagerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clShare, TextView tvDeviceInfo, TextView tvHouse,
      TextView tvRemark, TextView tvShare, TextView tvStorage, TextView tvSubmit, TextView tvTime,
      TextView tvTitle) {
    // _localFieldCount tells the base class how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clShare = clShare;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvHouse = tvHouse;
    this.tvRemark = tvRemark;
    this.tvShare = tvShare;
    this.tvStorage = tvStorage;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemDevicesManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, LayoutInflater adds the inflated view to
    // root. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use the version of <code>inflate</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  @NonNull
  public static ItemDevicesManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the returned binding class, so the layout id here must be the one
    // this class was built for.
    return ViewDataBinding.<ItemDevicesManagerLayoutBinding>inflateInternal(inflater, R.layout.item_devices_manager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDevicesManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which reaches the variant below with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use the version of <code>inflate</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  @NonNull
  public static ItemDevicesManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back unattached and without parent layout params, so the
    // caller must add it to a container.
    return ViewDataBinding.<ItemDevicesManagerLayoutBinding>inflateInternal(inflater, R.layout.item_devices_manager_layout, null, false, component);
  }

  public static ItemDevicesManagerLayoutBinding bind(@NonNull View view) {
    // Uses the default component, so callers never need to pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is deprecated. Use the version of <code>bind</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  public static ItemDevicesManagerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_devices_manager_layout, since bind resolves
    // the binding class by that layout id.
    return (ItemDevicesManagerLayoutBinding)bind(component, view, R.layout.item_devices_manager_layout);
  }
}
