/*
 * Connects the views of the inflated activity_house layout to the fields of ActivityHouseBinding,
 * and passes rebind work on to the included title bar binding. The public constructor runs
 * mapBindings to gather the views into an 8-slot array. The private constructor hands those views
 * to the superclass and then calls invalidateAll, which marks this binding and the title bar dirty
 * and schedules a rebind. Later, executeBindings clears mDirtyFlags and runs the title bar's own
 * pending bindings.
 */
package com.lanrorix.android.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrorix.android.iot.app.R;

public class ActivityHouseBindingImpl extends ActivityHouseBinding  {

    /**
     * Describes which layouts are included under which slot; mapBindings reads it to create the
     * title bar binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes inc_native_titlebar, whose binding lands in slot 1; 8 is the
        // same slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"inc_native_titlebar"},
            new int[] {1},
            new int[] {R.layout.inc_native_titlebar});
        // Views found by id fill slots 2 to 7, after the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_bg, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
        sViewsWithIds.put(R.id.tv_device_label, 5);
        sViewsWithIds.put(R.id.tv_device, 6);
        sViewsWithIds.put(R.id.tv_submit, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityHouseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHouseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: for example slot 4
        // (tv_address) goes second and slot 2 (v_bg) goes last. The 1 is the local field count,
        // which reserves field 0 for the title bar.
        super(bindingComponent, root, 1
            , (IncNativeTitlebarBinding) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (View) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root by inflation, so that setRootTag below is the only tag
        // the root carries.
        this.rootLayout.setTag(null);
        // Makes this binding the container of the title bar binding, so a rebind the title bar
        // requests is run through this binding.
        this.setContainedBinding(this.titlebar);
        setRootTag(root);
        // Forces a first bind pass, so the title bar is bound even if no field ever changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags in this class happens under this object's lock.
        synchronized(this) {
                // Assigns rather than ORs, so a pending flag 0 is dropped: 0x3 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // The title bar keeps its own dirty state, so it has to be invalidated separately.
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
        // Pending work in the title bar also counts, because executeBindings is what flushes it.
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the title bar observes under the same lifecycle.
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((IncNativeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(IncNativeTitlebarBinding Titlebar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets flag 0; after invalidateAll (0x2) this gives 0x3. Returning true
            // tells the base class to schedule a rebind.
            case 0: {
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
            // Flags are cleared before the bind runs, so a change that arrives during the pass
            // sets them again.
            mDirtyFlags = 0;
        }
        // Flushes the title bar's pending bindings as part of this pass.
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
