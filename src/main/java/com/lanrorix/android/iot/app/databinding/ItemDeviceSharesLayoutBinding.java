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

/**
 * Typed view holder for item_device_shares_layout, with one final field per view that has an id.
 */
public abstract class ItemDeviceSharesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field order here differs from the slot order in the generated subclass, which passes each
   * view by its own slot.
   */
  protected ItemDeviceSharesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, TextView tvContent, TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component, so callers need not pass one; when attachToRoot is true the view
   * is added to root.
   */
  @NonNull
  public static ItemDeviceSharesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use the version of <code>inflate</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  @NonNull
  public static ItemDeviceSharesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; renaming the layout file changes this constant.
    return ViewDataBinding.<ItemDeviceSharesLayoutBinding>inflateInternal(inflater, R.layout.item_device_shares_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params from a parent are not applied to the root.
   */
  @NonNull
  public static ItemDeviceSharesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use the version of <code>inflate</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  @NonNull
  public static ItemDeviceSharesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceSharesLayoutBinding>inflateInternal(inflater, R.layout.item_device_shares_layout, null, false, component);
  }

  /**
   * The view must be the root of item_device_shares_layout, or bind will not yield this type.
   */
  public static ItemDeviceSharesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is deprecated. Use the version of <code>bind</code>
   * that does not include a <code>Component</code> instead.
   */
  @Deprecated
  public static ItemDeviceSharesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id matches the one the view was inflated from.
    return (ItemDeviceSharesLayoutBinding)bind(component, view, R.layout.item_device_shares_layout);
  }
}
