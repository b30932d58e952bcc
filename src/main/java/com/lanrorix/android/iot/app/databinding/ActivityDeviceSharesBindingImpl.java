/*
 * Binds the device-shares layout: a FrameLayout root, a LinearLayout holding the included native
 * title bar, and a container FrameLayout. The public constructor maps the view tree into four
 * slots, and the private one passes the container and title bar to the superclass. One long of
 * dirty bits is set by invalidateAll and onFieldChange and cleared by executeBindings.
 * invalidateAll and executeBindings also drive the title bar binding, and with no variables bound,
 * a rebind only flushes the title bar.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDeviceSharesBindingImpl extends ActivityDeviceSharesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, holds the inc_native_titlebar include, and that include's
        // binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"inc_native_titlebar"},
            new int[] {2},
            new int[] {com.lanrorix.android.iot.app.R.layout.inc_native_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        // fl_container is found by id and stored in slot 3, which the private constructor casts to
        // FrameLayout.
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.fl_container, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityDeviceSharesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object[4] that the private constructor then reads
        // slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSharesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the title bar binding, handled as localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.titlebar);
        setRootTag(root);
        // Sets the invalidate bit so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit above the title bar flag 0x1L and marks a full invalidate.
                mDirtyFlags = 0x2L;
        }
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
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding Titlebar, int fieldId) {
        // Only fieldId 0, a change to the whole title bar binding, sets flag 0x1L and returns true
        // so a rebind can follow; other ids return false.
        if (fieldId == 0) {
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
            // Clearing under the lock before the work lets a change made during executeBindingsOn
            // set its bit again rather than be wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titlebar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titlebar
    flag mapping end*/
}
