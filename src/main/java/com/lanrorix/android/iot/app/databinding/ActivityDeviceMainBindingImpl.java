/*
 * Binds activity_device_main, which declares no variables; its only bound content is the included
 * head item binding. mapBindings fills fourteen slots: root 0, an inner ConstraintLayout with no
 * id 1, the included head binding 2, and the eleven views with ids 3 to 13. The private
 * constructor casts those slots into the parent's fields, clears the two layouts' tags and
 * invalidates. A dirty mask under this object's lock records pending work: invalidateAll writes
 * 0x2, a whole-binding change in incHead ORs in 0x1, and executeBindings zeroes it and flushes
 * incHead.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrorix.android.iot.app.BR;

public class ActivityDeviceMainBindingImpl extends ActivityDeviceMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is registered on slot 1, not the root, so the head item sits inside the
        // inner ConstraintLayout; its binding takes slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"item_device_main_head"},
            new int[] {2},
            new int[] {com.lanrorix.android.iot.app.R.layout.item_device_main_head});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 13 are fixed here, and the constructor reads each field back by these
        // numbers, so a change on one side must be repeated on the other.
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.refresh_layout, 3);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.scroll_view, 4);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.ll_container, 5);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.fl_none, 6);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.cl_head, 7);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.v_statusbar, 8);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.iv_photo, 9);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.v_tip, 10);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.iv_add_device, 11);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.tv_messages, 12);
        sViewsWithIds.put(com.lanrorix.android.iot.app.R.id.iv_messages, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Has no id and no public field; it is used only so the constructor can clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout innerLayout;

    private long mDirtyFlags = -1L;

    public ActivityDeviceMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's field name order, so the indices jump: clHead 7, flNone
        // 6, incHead 2, and so on.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.lanrorix.android.iot.app.databinding.ItemDeviceMainHeadBinding) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            );
        // Makes this binding incHead's container, so incHead's rebind requests are routed through
        // this one.
        setContainedBinding(this.incHead);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Tags are cleared on both layouts after mapping; only the root then gets a tag again,
        // from setRootTag.
        this.innerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: 0x2 stands for everything, so an earlier 0x1 bit is covered.
            mDirtyFlags = 0x2L;
        }
        incHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts and ignores any variable id, since the layout has none.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncHead((com.lanrorix.android.iot.app.databinding.ItemDeviceMainHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncHead(com.lanrorix.android.iot.app.databinding.ItemDeviceMainHeadBinding IncHead, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                // Only BR._all sets bit 0x1; a specific field id from incHead returns false and
                // schedules nothing.
                synchronized(this) {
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
            // Zeroed before incHead runs, so a change it raises during the bind sets a fresh bit
            // instead of being erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(incHead);
    }
    /* flag mapping
        flag 0 (0x1L): incHead
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
