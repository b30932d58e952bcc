/*
 * Binds the activity_login layout. mapBindings fills a 6-slot array with the root, the title bar
 * include and four views with ids, and the private constructor casts them into
 * ActivityLoginBinding's fields. invalidateAll marks this binding and the title bar dirty and
 * schedules a rebind. executeBindings clears mDirtyFlags and runs the title bar's pending
 * bindings, and onFieldChange sets flag 0 when the title bar reports field id 0.
 */
package com.lanrorix.android.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrorix.android.iot.app.R;
import com.lanrorix.android.iot.widget.PhoneEditText;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root, title bar include, and et_phone, et_sms, tv_send_sms and tv_login in
        // slots 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under slot 0, and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"inc_native_titlebar"},
            new int[] {1},
            new int[] {R.layout.inc_native_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_sms, 3);
        sViewsWithIds.put(R.id.tv_send_sms, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Casts follow the superclass parameter order: slot 5 (tv_login) comes before slot 4
        // (tv_send_sms). Field count 1 is for the title bar.
        super(bindingComponent, root, 1
            , (PhoneEditText) bindings[2]
            , (EditText) bindings[3]
            , (IncNativeTitlebarBinding) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the inflation tag so that only this binding's root tag remains.
        this.rootLayout.setTag(null);
        // Routes the title bar's rebind requests through this binding.
        this.setContainedBinding(this.titlebar);
        setRootTag(root);
        // Triggers the initial bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a set flag 0 is cleared: 0x3 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // The title bar tracks its own dirty state and must be invalidated too.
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
        // Pending work in the title bar counts as pending here as well.
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same lifecycle owner.
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only the title bar, local field 0, is handled.
            case 0 :
                return onChangeTitlebar((IncNativeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(IncNativeTitlebarBinding Titlebar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets flag 0; from 0x2 the flags become 0x3. The true result tells the
                        // base class to rebind.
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
            // Cleared before binding so a change made mid-pass marks the binding dirty again.
            mDirtyFlags = 0;
        }
        // Flushes the title bar binding inside this pass.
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
