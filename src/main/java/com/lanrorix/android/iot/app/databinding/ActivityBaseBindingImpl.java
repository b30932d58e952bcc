/*
 * Resolves ActivityBaseBinding's fields from an inflated view tree and tracks pending rebinds.
 * Here the root view is itself flContent, so there is no separate root field. The constructor
 * casts mapBindings' slots into fields, adopts the retry layout's binding as a child and
 * invalidates everything. Dirty bits set by invalidateAll and by changes in the retry binding are
 * cleared by executeBindings, which passes the work on to that child.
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

public class ActivityBaseBindingImpl extends ActivityBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots; the view in slot 0 includes inc_common_retry, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"inc_common_retry"},
            new int[] {1},
            new int[] {R.layout.inc_common_retry});
        // Views matched by id: fl_loading fills slot 2 and iv_loading slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_loading, 2);
        sViewsWithIds.put(R.id.iv_loading, 3);
    }

    /**
     * 0x1 flags a change in the retry binding and 0x2 a full invalidation; -1 starts with all bits
     * set.
     */
    private long mDirtyFlags = -1L;

    public ActivityBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes flContent, 2 flLoading, 1 incRetry and 3 ivLoading; the 1 is the single
        // observed local field, id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (com.lanrorix.android.iot.app.databinding.IncCommonRetryBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // The root is flContent itself, so its tag is cleared through this field.
        this.flContent.setTag(null);
        setContainedBinding(this.incRetry);
        setRootTag(root);
        // Runs last because invalidateAll calls into incRetry, set just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops any pending 0x1 bit.
            mDirtyFlags = 0x2L;
        }
        incRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncRetry((IncCommonRetryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncRetry(IncCommonRetryBinding IncRetry, int fieldId) {
        // Only a whole-binding change (BR._all, 0) marks this one dirty.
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
            // Cleared before the child runs, so a change raised during the pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(incRetry);
    }
}
