/*
 * Binds the forgot-password layout, a LinearLayout root with an included title bar and five views
 * found by id. mapBindings fills a seven-slot array from the static tables, and the constructor
 * casts each entry, including one to PhoneEditText, for the base class. The class binds no values
 * of its own. It keeps two dirty bits and forwards invalidation, lifecycle and rebinds to the
 * title bar.
 */
package com.lanrorix.android.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.app.BR;
import com.lanrorix.android.iot.app.R;

public class ActivityForgotPwBindingImpl extends ActivityForgotPwBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots hold the root at 0, the title bar at 1, and et_phone, et_sms, tv_sms,
        // et_password and tv_submit at 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"inc_native_titlebar"},
            new int[] {1},
            new int[] {R.layout.inc_native_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_sms, 3);
        sViewsWithIds.put(R.id.tv_sms, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.tv_submit, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityForgotPwBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPwBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot read order is 5, 2, 3, 1, 4, 6. It follows the base parameters, so et_password
        // from slot 5 comes first.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (com.lanrorix.android.iot.widget.PhoneEditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.titlebar);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, which then runs the title bar's
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, whether it is 0x1, 0x2 or both.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar is given the same lifecycle owner, so the nested binding follows the same
        // owner as this one.
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((IncNativeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(IncNativeTitlebarBinding Titlebar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the title bar runs, so a title bar change reported
            // during that run sets 0x1 again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titlebar);
    }
}
