/*
 * Concrete binding for include_index_item_special_practise in which four inner LinearLayouts,
 * slots 1 to 4, send taps to onClickSingSyl, onClickMultiSyl, onClickEssay and onClickQuestSpeak
 * on the handler. The constructor takes five slots from mapBindings, clears each view's tag and
 * creates four listeners with ids 1 to 4. A long of dirty bits tracks pending work: 0x1 after
 * setClick and 0x2 after invalidateAll. executeBindings clears the bits and attaches every
 * listener only if 0x2 was set. Clicks read the handler when they happen, so it can change without
 * rebinding.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;

public class IncludeIndexItemSpecialPractiseBindingImpl extends IncludeIndexItemSpecialPractiseBinding implements com.cyrarix.mandarin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public IncludeIndexItemSpecialPractiseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four clickable layouts at 1 to 4. No id map is needed
        // because none is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeIndexItemSpecialPractiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Runs after all five tags are cleared and associates the root view with this binding.
        setRootTag(root);
        // listeners
        mCallback4 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 1);
        // Listener ids equal slot numbers: mCallbackN is set on mboundViewN in executeBindings and
        // arrives as sourceId N.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, the bit that makes executeBindings attach
                // listeners, dropping any pending 0x1.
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
        if (BR.click == variableId) {
            // Only BR.click is accepted. For other ids, false is returned and nothing changes.
            setClick((com.cyrarix.mandarin.ui.fragments.TabPractiseFragment.OnClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.cyrarix.mandarin.ui.fragments.TabPractiseFragment.OnClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks the handler as changed, though no binding step reads 0x1, because taps fetch
            // mClick at click time.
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
            // Reading and clearing under one lock lets a flag set during this pass schedule
            // another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll. A setClick alone, bit 0x1, leaves them
        // as they are, and the root at slot 0 never gets one.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Each case copies mClick once, so the check and the call use the same handler,
                // and a null handler at tap time is skipped.
                com.cyrarix.mandarin.ui.fragments.TabPractiseFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickSingSyl();
                }
                break;
            }
            case 2: {
                com.cyrarix.mandarin.ui.fragments.TabPractiseFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickMultiSyl();
                }
                break;
            }
            // For example, a tap on the slot 3 layout arrives with sourceId 3 and runs
            // onClickEssay.
            case 3: {
                com.cyrarix.mandarin.ui.fragments.TabPractiseFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickEssay();
                }
                break;
            }
            // sourceId 4 comes from the slot 4 layout. Ids outside 1 to 4 match no case and are
            // ignored.
            case 4: {
                com.cyrarix.mandarin.ui.fragments.TabPractiseFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickQuestSpeak();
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
