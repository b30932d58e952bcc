/*
 * Holds two TextViews from the activity_main layout, which has no included bindings, and offers
 * static inflate and bind factories. The inflate overloads pass R.layout.activity_main to
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. The
 * non-deprecated overloads substitute DataBindingUtil's default component.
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

import com.lanrorix.android.iot.app.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvRegist;
    /**
     * Receives views already located by a subclass; the local field count goes straight to
     * ViewDataBinding.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvLogin
        , TextView tvRegist
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLogin = tvLogin;
        this.tvRegist = tvRegist;
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is given, the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is valid because the layout resource is fixed to activity_main.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent or attaching; the caller adds the root view.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an activity_main layout, since the result is cast to this type.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
