/*
 * Abstract binding for the activity_device_time layout with two public final fields: a container
 * FrameLayout and the included title bar binding. A subclass passes both in through the protected
 * constructor. The static inflate and bind overloads all target that layout and use
 * DataBindingUtil's default component when none is given.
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

public abstract class ActivityDeviceTimeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding titlebar;

    /**
     * _localFieldCount tells ViewDataBinding how many fields it observes.
     */
    protected ActivityDeviceTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContainer
        , com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding titlebar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.titlebar = titlebar;
    }

    /**
     * When attachToRoot is false, root is still used for layout parameters, but the view is not
     * added to it.
     */
    @NonNull
    public static ActivityDeviceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityDeviceTimeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrorix.android.iot.app.R.layout.activity_device_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDeviceTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component parameter goes straight to inflateInternal, with no parent and attachToRoot
     * false.
     */
    @NonNull
    @Deprecated
    public static ActivityDeviceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityDeviceTimeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrorix.android.iot.app.R.layout.activity_device_time, null, false, bindingComponent);
    }

    /**
     * For a view inflated elsewhere from activity_device_time; nothing is inflated here.
     */
    @NonNull
    public static ActivityDeviceTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceTimeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding type that the base bind returns.
        return (ActivityDeviceTimeBinding)bind(bindingComponent, view, com.lanrorix.android.iot.app.R.layout.activity_device_time);
    }

}
