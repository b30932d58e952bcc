/*
 * Holds the views of the activity_login layout: a PhoneEditText, an EditText, the included title
 * bar binding and two TextViews. It also provides the static inflate and bind entry points for
 * that layout. The inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.activity_login, and bind attaches to a view that is already inflated. The
 * non-deprecated overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.app.R;
import com.lanrorix.android.iot.widget.PhoneEditText;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final PhoneEditText etPhone;
    @NonNull
    public final EditText etSms;
    @NonNull
    public final IncNativeTitlebarBinding titlebar;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvSendSms;
    /**
     * Views arrive already located by a subclass; the local field count is passed straight to
     * ViewDataBinding.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhoneEditText etPhone
        , EditText etSms
        , IncNativeTitlebarBinding titlebar
        , TextView tvLogin
        , TextView tvSendSms
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.etSms = etSms;
        this.titlebar = titlebar;
        this.tvLogin = tvLogin;
        this.tvSendSms = tvSendSms;
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only shapes the inflated view's layout params and the view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout resource is fixed to activity_login.
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller places the returned root view.
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an activity_login layout, since the binding found for it is
        // cast to this type.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
