/*
 * Declares the views of the activity_houses layout that code can reach (a FrameLayout, the
 * included title bar binding and a TextView) and the static ways to get an instance. Each inflate
 * overload inflates R.layout.activity_houses through ViewDataBinding.inflateInternal, and bind
 * wraps a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones.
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

import com.lanrorix.android.iot.app.R;

public abstract class ActivityHousesBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final IncNativeTitlebarBinding titlebar;
    @NonNull
    public final TextView tvSubmit;
    /**
     * Subclasses supply views already found in the layout; the local field count goes straight to
     * ViewDataBinding.
     */
    protected ActivityHousesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContainer
        , IncNativeTitlebarBinding titlebar
        , TextView tvSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.titlebar = titlebar;
        this.tvSubmit = tvSubmit;
    }
    @NonNull
    public static ActivityHousesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given and attachToRoot is true, the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHousesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this type, which relies on the layout resource being
        // activity_houses.
        return (ActivityHousesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_houses, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHousesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHousesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ActivityHousesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_houses, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityHousesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHousesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The binding found for view is cast to this type, so view must be the root of an
        // activity_houses layout.
        return (ActivityHousesBinding)bind(bindingComponent, view, R.layout.activity_houses);
    }
}
