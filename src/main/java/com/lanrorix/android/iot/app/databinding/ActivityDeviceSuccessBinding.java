/*
 * Abstract binding for the device-success screen that exposes the photo ImageView, the included
 * title bar binding and two TextViews as public final fields. A subclass supplies the views
 * through the protected constructor. Every static inflate and bind overload targets the
 * activity_device_success layout, and those without a component argument use DataBindingUtil's
 * default component.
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

public abstract class ActivityDeviceSuccessBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding titlebar;
    @NonNull
    public final TextView tvGoHome;
    @NonNull
    public final TextView tvHouse;

    /**
     * _localFieldCount is the number of observed fields and is passed on unchanged to
     * ViewDataBinding.
     */
    protected ActivityDeviceSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPhoto
        , com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding titlebar
        , TextView tvGoHome
        , TextView tvHouse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
        this.titlebar = titlebar;
        this.tvGoHome = tvGoHome;
        this.tvHouse = tvHouse;
    }

    /**
     * attachToRoot picks whether the inflated root is added to root or only takes its layout
     * parameters.
     */
    @NonNull
    public static ActivityDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityDeviceSuccessBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrorix.android.iot.app.R.layout.activity_device_success, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, so no parent layout parameters apply and the
     * result is detached.
     */
    @NonNull
    public static ActivityDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityDeviceSuccessBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrorix.android.iot.app.R.layout.activity_device_success, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_device_success instead of inflating a new one.
     */
    @NonNull
    public static ActivityDeviceSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceSuccessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets the base bind pick the binding for that layout.
        return (ActivityDeviceSuccessBinding)bind(bindingComponent, view, com.lanrorix.android.iot.app.R.layout.activity_device_success);
    }

}
