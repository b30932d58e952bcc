/*
 * Abstract binding for the activity_device_support_sw layout that exposes a container FrameLayout,
 * the included title bar binding and a submit TextView as public final fields. The protected
 * constructor stores the views a subclass found. The static inflate and bind overloads all resolve
 * to that one layout id, and the shorter overloads fill in DataBindingUtil's default component.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceSupportSwBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding titlebar;
    @NonNull
    public final TextView tvSubmit;

    /**
     * The views arrive already cast, so this constructor only stores them after the base setup.
     */
    protected ActivityDeviceSupportSwBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContainer
        , com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding titlebar
        , TextView tvSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.titlebar = titlebar;
        this.tvSubmit = tvSubmit;
    }

    /**
     * attachToRoot decides whether the new view hierarchy is added to root or only sized by its
     * layout parameters.
     */
    @NonNull
    public static ActivityDeviceSupportSwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceSupportSwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityDeviceSupportSwBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrorix.android.iot.app.R.layout.activity_device_support_sw, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDeviceSupportSwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceSupportSwBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the result is a detached view tree.
        return (ActivityDeviceSupportSwBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrorix.android.iot.app.R.layout.activity_device_support_sw, null, false, bindingComponent);
    }

    /**
     * Binds to a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityDeviceSupportSwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceSupportSwBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base bind which binding to create for the view.
        return (ActivityDeviceSupportSwBinding)bind(bindingComponent, view, com.lanrorix.android.iot.app.R.layout.activity_device_support_sw);
    }

}
