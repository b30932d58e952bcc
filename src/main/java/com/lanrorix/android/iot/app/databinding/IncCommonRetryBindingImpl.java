/*
 * Wires the retry panel's click handler to its root LinearLayout. setClick and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock and, when bit 0x1 or 0x2 is set, installs or removes the listener. The
 * progress bar and text view are only exposed, never updated here.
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
import com.lanrorix.android.iot.common.util.NODataUtil;

public class IncCommonRetryBindingImpl extends IncCommonRetryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_retry, 1);
        sViewsWithIds.put(R.id.tv_reload_retry, 2);
    }

    /**
     * Bit 0x1 marks a changed handler and 0x2 a full rebind; the starting -1L is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public IncCommonRetryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncCommonRetryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.llRetry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending click bit is dropped; the 0x2 bit alone still
            // makes executeBindings reapply the listener.
            mDirtyFlags = 0x2L;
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
        if (BR.click == variableId) {
            setClick((NODataUtil.ClickEvent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable NODataUtil.ClickEvent click) {
        this.mClick = click;
        synchronized(this) {
            // Set under the lock so the bit cannot be lost between executeBindings reading and
            // clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear happen together under the lock, so a setClick after this point sets a
            // fresh bit and triggers another pass. Example: right after construction the copy is
            // 0x2, 0x2 & 0x3 is nonzero, and the listener is set, to null if no handler was given.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final NODataUtil.ClickEvent click = mClick;
        if ((dirtyFlags & 0x3L) != 0) {
            // The retry area calls click.onNoNetClick(), as the layout's onClick expression does.
            this.llRetry.setOnClickListener(click == null ? null : v -> click.onNoNetClick());
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
