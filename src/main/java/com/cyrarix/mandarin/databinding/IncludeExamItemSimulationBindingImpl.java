/*
 * Concrete binding for include_exam_item_simulation that makes the root LinearLayout call the
 * handler's onClickTestExam when tapped. No child view is looked up by id, so mapBindings is asked
 * for a single slot, the root, and the superclass receives no views. A long of dirty bits tracks
 * pending work: 0x1 after setClick and 0x2 after invalidateAll. executeBindings clears both bits
 * and sets the root's listener only for 0x2. The handler is read when the click happens, so it can
 * be replaced without rebinding.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;

public class IncludeExamItemSimulationBindingImpl extends IncludeExamItemSimulationBinding implements com.cyrarix.mandarin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map and one slot, only the root at slot 0 is bound.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public IncludeExamItemSimulationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludeExamItemSimulationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root. setRootTag then associates the
        // root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 1);
        // Listener id 1 returns as sourceId in _internalCallbackOnClick. invalidateAll queues the
        // first pass, which attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit executeBindings checks, replacing any bits that were
                // pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused with false, leaving the handler unchanged.
        if (BR.click == variableId) {
            setClick((com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Records the handler change, but executeBindings has no step for 0x1 alone, because
            // taps read mClick directly.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together under the lock, so a flag raised during this pass triggers
            // another rebind rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // A local copy keeps the null check and the call on the same handler. With no
                // handler set, the tap is ignored.
                com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickTestExam();
                }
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
