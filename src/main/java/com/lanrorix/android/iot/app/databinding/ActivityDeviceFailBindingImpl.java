/*
 * Binds activity_device_fail, a layout with no variables whose only bound content is the included
 * title bar. mapBindings fills four slots (root 0, title bar 1, photo 2, retry text 3), and the
 * private constructor casts them into the parent's fields, then invalidates everything. Pending
 * work lives in a dirty mask under this object's lock: 0x2 for invalidate-all, and 0x1 when the
 * title bar reports a whole-binding change. executeBindings zeroes the mask and forwards to the
 * title bar.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrorix.android.iot.app.BR;

public class ActivityDeviceFailBindingImpl extends ActivityDeviceFailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots; the include sits in slot 0, the root ConstraintLayout, and its binding takes
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"inc_native_titlebar"},
            new int[] {1},
            new int[] {com.lanrorix.android.iot.app.R.layout.inc_native_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.iv_photo, 2);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.tv_retry, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityDeviceFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order (2, 1, 3) because the parent constructor takes views in
        // field name order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root keeps no tag of its own; setRootTag below attaches this binding to it instead.
        this.rootLayout.setTag(null);
        setContainedBinding(this.titlebar);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's mask is zero; the title bar may still have work queued.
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
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 0x1 is set only for BR._all; other field ids leave the mask alone
                        // and return false.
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
            mDirtyFlags = 0;
        }
        // There is nothing to compute here, so running the title bar's pending bindings is the
        // whole bind.
        executeBindingsOn(titlebar);
    }
    /* flag mapping
        flag 0 (0x1L): titlebar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
