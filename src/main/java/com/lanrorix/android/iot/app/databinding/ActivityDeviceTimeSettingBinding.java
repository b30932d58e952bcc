/*
 * Abstract binding for the activity_device_time_setting layout that exposes two ConstraintLayout
 * rows, the included title bar binding and two TextViews as public final fields. The protected
 * constructor stores the views a subclass supplies after ViewDataBinding is set up. The static
 * inflate overloads create the view tree from that layout, and bind wraps an existing one.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceTimeSettingBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRepeat;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTime;
    @NonNull
    public final com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding titlebar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContent2;

    /**
     * Parameters follow the field order; _localFieldCount goes only to the superclass.
     */
    protected ActivityDeviceTimeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clRepeat
        , androidx.constraintlayout.widget.ConstraintLayout clTime
        , com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding titlebar
        , TextView tvContent
        , TextView tvContent2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRepeat = clRepeat;
        this.clTime = clTime;
        this.titlebar = titlebar;
        this.tvContent = tvContent;
        this.tvContent2 = tvContent2;
    }

    /**
     * attachToRoot true adds the new hierarchy to root; false only uses root for layout
     * parameters.
     */
    @NonNull
    public static ActivityDeviceTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the fixed layout, and the result is cast to this type.
        return (ActivityDeviceTimeSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrorix.android.iot.app.R.layout.activity_device_time_setting, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the returned root is not attached anywhere.
     */
    @NonNull
    public static ActivityDeviceTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityDeviceTimeSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrorix.android.iot.app.R.layout.activity_device_time_setting, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_device_time_setting, using the default
     * component.
     */
    @NonNull
    public static ActivityDeviceTimeSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceTimeSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base bind which binding to create.
        return (ActivityDeviceTimeSettingBinding)bind(bindingComponent, view, com.lanrorix.android.iot.app.R.layout.activity_device_time_setting);
    }

}
