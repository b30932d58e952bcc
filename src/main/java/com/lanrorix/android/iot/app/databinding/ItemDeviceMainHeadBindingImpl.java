/*
 * Resolves the layout's nine views with ids and its ConstraintLayout root in one mapBindings pass,
 * reorders them to the superclass's parameter order and keeps the root privately. No expressions
 * are bound, so executeBindings only clears the single dirty bit. hasPendingBindings is therefore
 * true only between invalidateAll and that pass.
 */
package com.lanrorix.android.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.app.R;

public class ItemDeviceMainHeadBindingImpl extends ItemDeviceMainHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 follow this map; for example, ivAddDevice is slot 3 and is passed first,
        // while ivPhoto is slot 2 and is passed third.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 1);
        sViewsWithIds.put(R.id.iv_photo, 2);
        sViewsWithIds.put(R.id.iv_add_device, 3);
        sViewsWithIds.put(R.id.iv_messages, 4);
        sViewsWithIds.put(R.id.tv_messages, 5);
        sViewsWithIds.put(R.id.v_tips, 6);
        sViewsWithIds.put(R.id.tv_home, 7);
        sViewsWithIds.put(R.id.v_house, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ItemDeviceMainHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDeviceMainHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // The root is kept only here, since the base class has no field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the lock because executeBindings reads and clears the flags under the
            // same lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has nothing to apply beyond resetting the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
