/*
 * Exposes the views of the activity_login_pw layout: an EditText, a PhoneEditText, two ImageViews,
 * the included title bar binding and a TextView. Static factories create or attach an instance.
 * Each inflate overload inflates R.layout.activity_login_pw via ViewDataBinding.inflateInternal,
 * and bind wraps an existing view. The overloads without a component argument fill in
 * DataBindingUtil's default component and call the deprecated variants.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.app.R;
import com.lanrorix.android.iot.widget.PhoneEditText;

public abstract class ActivityLoginPwBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final PhoneEditText etPhone;
    @NonNull
    public final ImageView ivClearPw;
    @NonNull
    public final ImageView ivShowPw;
    @NonNull
    public final IncNativeTitlebarBinding titlebar;
    @NonNull
    public final TextView tvLogin;
    /**
     * Takes views a subclass has already located; the local field count is handed unchanged to
     * ViewDataBinding.
     */
    protected ActivityLoginPwBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etPassword
        , PhoneEditText etPhone
        , ImageView ivClearPw
        , ImageView ivShowPw
        , IncNativeTitlebarBinding titlebar
        , TextView tvLogin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.ivClearPw = ivClearPw;
        this.ivShowPw = ivShowPw;
        this.titlebar = titlebar;
        this.tvLogin = tvLogin;
    }
    @NonNull
    public static ActivityLoginPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casting is valid because the layout resource is always activity_login_pw here.
        return (ActivityLoginPwBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_pw, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginPwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attach, so the caller adds the returned root view.
        return (ActivityLoginPwBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_pw, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginPwBinding bind(@NonNull View view) {
        // The non-deprecated entry point; it uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginPwBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The binding found for view is cast to this type, so view must be the root of an
        // activity_login_pw layout.
        return (ActivityLoginPwBinding)bind(bindingComponent, view, R.layout.activity_login_pw);
    }
}
