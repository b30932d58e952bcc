/*
 * Binds the activity_login_pw layout. mapBindings fills a 7-slot array with the root, the title
 * bar include and five views with ids, and the private constructor casts them into
 * ActivityLoginPwBinding's fields. After setup, invalidateAll marks this binding and the title bar
 * dirty and schedules a rebind. executeBindings clears mDirtyFlags and runs the title bar's
 * pending bindings, and a title bar change reported through onFieldChange sets flag 0.
 */
package com.lanrorix.android.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrorix.android.iot.app.R;
import com.lanrorix.android.iot.widget.PhoneEditText;

public class ActivityLoginPwBindingImpl extends ActivityLoginPwBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root, title bar include, and the five views with ids in slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include hangs off slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"inc_native_titlebar"},
            new int[] {1},
            new int[] {R.layout.inc_native_titlebar});
        // Ids map to slots 2 to 6 in this order: et_phone, et_password, iv_show_pw, iv_clear_pw,
        // tv_login.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.iv_show_pw, 4);
        sViewsWithIds.put(R.id.iv_clear_pw, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityLoginPwBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPwBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: slot 3 (et_password) comes first,
        // and slot 5 (iv_clear_pw) comes before slot 4 (iv_show_pw). Field count 1 reserves field
        // 0 for the title bar.
        super(bindingComponent, root, 1
            , (EditText) bindings[3]
            , (PhoneEditText) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (IncNativeTitlebarBinding) bindings[1]
            , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the inflation tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        // Makes this binding the container, so title bar rebinds run through it.
        this.setContainedBinding(this.titlebar);
        setRootTag(root);
        // Starts the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards a pending flag 0: 0x1 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // The title bar's own flags are reset separately.
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the title bar.
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagates the lifecycle owner to the title bar.
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0, the title bar, is the only one handled.
            case 0 :
                return onChangeTitlebar((IncNativeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(IncNativeTitlebarBinding Titlebar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 ORs in flag 0, so 0x2 becomes 0x3; returning true requests a
                        // rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a change during the bind re-marks the binding dirty.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in the same pass.
        executeBindingsOn(titlebar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titlebar
        flag 1 (0x2L): null
    flag mapping end*/
}
