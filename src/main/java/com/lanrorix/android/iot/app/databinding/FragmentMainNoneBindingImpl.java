/*
 * Binds the main screen layout that holds a refresh layout and several image and text views. The
 * public constructor has ViewDataBinding.mapBindings walk the inflated tree into a ten-slot array,
 * filling each slot from sViewsWithIds. The private constructor then reorders those slots to the
 * parent's alphabetical parameter list. A dirty flag schedules passes, and each pass only clears
 * it, because no variables or observed fields exist.
 */
package com.lanrorix.android.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.app.R;

public class FragmentMainNoneBindingImpl extends FragmentMainNoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order, from the status bar at 1 to the second add-device image at 9.
        // For example, R.id.iv_add_device maps to slot 3, which the constructor casts and passes
        // as the first argument, ivAddDevice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 1);
        sViewsWithIds.put(R.id.iv_photo, 2);
        sViewsWithIds.put(R.id.iv_add_device, 3);
        sViewsWithIds.put(R.id.iv_msg, 4);
        sViewsWithIds.put(R.id.v_tips, 5);
        sViewsWithIds.put(R.id.tv_username, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.iv_add_device1, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Every bit is set at first, so a pass is pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainNoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root at slot 0 plus the nine id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMainNoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The slot reads here jump around (3, 9, 4, 2, 8, 7, 6, 1, 5)
        // because they follow the parent's alphabetical parameters, and each one must line up with
        // sViewsWithIds or a cast will fail or a field will get the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root view carried during mapping.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the one dirty bit under the lock, then schedules a pass through requestRebind.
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
        // No variables are stored, and true is returned for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags only; the views get no bound values.
            mDirtyFlags = 0;
        }
    }
}
