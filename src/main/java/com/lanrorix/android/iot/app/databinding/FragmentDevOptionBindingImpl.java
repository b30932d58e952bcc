/*
 * Binds a layout of a LinearLayout root and four Buttons to a single ClickListener variable. The
 * constructor maps the views into five slots, builds one click callback per button and calls
 * invalidateAll. The first binding pass then attaches those callbacks. Each callback reads mClick
 * only when pressed and forwards to one listener method, so swapping the listener needs no view
 * update. Dirty bit 0x1 marks a new listener and 0x2 a full invalidation.
 */
package com.lanrorix.android.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.app.BR;
import com.lanrorix.android.iot.module.debug.DevOptionFragment;

public class FragmentDevOptionBindingImpl extends FragmentDevOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: the five slots hold the root at 0 and the buttons at 1 to 4, as the casts
        // below assume.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentDevOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDevOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = v -> _internalCallbackOnClick(1, v);
        // Each lambda passes a source id equal to its button's slot number, which
        // _internalCallbackOnClick uses to pick the listener method.
        mCallback2 = v -> _internalCallbackOnClick(2, v);
        mCallback3 = v -> _internalCallbackOnClick(3, v);
        mCallback4 = v -> _internalCallbackOnClick(4, v);
        // Runs only after the callbacks exist, because the pass it schedules attaches them to the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2, the bit executeBindings tests before attaching listeners. The
            // field starts with all bits set, so bindings count as pending even earlier.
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
        boolean variableSet = true;
        // Only the click variable is known. Its value is cast to ClickListener, so an object of
        // another type throws ClassCastException, and any other id returns false.
        if (BR.click == variableId) {
            setClick((DevOptionFragment.ClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable DevOptionFragment.ClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the new listener; no view needs updating, since the callbacks read
            // mClick when pressed.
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
        // Flags are copied and cleared under the lock, so a change made during this pass sets
        // fresh bits for the next one. Example: setClick right after construction leaves 0x3, and
        // the 0x2 bit attaches all four listeners; a later setClick leaves only 0x1, which changes
        // no view.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        DevOptionFragment.ClickListener click = mClick;
        // The listener is read once into a local, so a concurrent setClick cannot swap it between
        // this check and the call. With no listener set, presses do nothing.
        if (click == null) {
            return;
        }
        // Source ids 1 to 4 match button slots 1 to 4; any other id matches no case and calls
        // nothing.
        switch(sourceId) {
            case 1: {
                // click.onCloseFloatClick()
                click.onCloseFloatClick();
                break;
            }
            case 2: {
                // click.onOpenSettingClick()
                click.onOpenSettingClick();
                break;
            }
            case 3: {
                // click.onCommandTip()
                click.onCommandTip();
                break;
            }
            case 4: {
                // click.onCrashClick()
                click.onCrashClick();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
