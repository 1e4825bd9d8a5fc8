/*
 * Concrete binding for fragment_tab_practise: the constructor maps the inflated view tree into a
 * five-slot array. It keeps the NestedScrollView root and the LinearLayout that hosts three
 * included cards, and takes the included bindings from slots 2 to 4. A single long, mDirtyFlags,
 * guarded by synchronized(this), records what changed: setClick and the change callbacks set bits,
 * and executeBindings consumes them. Invalidation, pending checks and lifecycle owners are
 * forwarded to the three nested bindings, and executeBindings runs their bindings after handing
 * them the click proxy.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;
import com.cyrarix.mandarin.R;

public class FragmentTabPractiseBindingImpl extends FragmentTabPractiseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots in all. setIncludes(1, ...) says the LinearLayout in slot 1
        // contains the includes, and the arrays pair each include name with its slot (special
        // practise 2, syd practise 3, error 4) and its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"include_index_item_special_practise", "include_index_item_syd_practise", "include_index_item_error"},
            new int[] {2, 3, 4},
            new int[] {R.layout.include_index_item_special_practise,
                R.layout.include_index_item_syd_practise,
                R.layout.include_index_item_error});
        // No views are looked up by id, so only the root, the container and the includes fill the
        // slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentTabPractiseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the five-slot array that the private constructor
        // casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTabPractiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives each nested binding one observable slot, matching the ids
        // 0 to 2 that onFieldChange dispatches on.
        super(bindingComponent, root, 3
            , (com.cyrarix.mandarin.databinding.IncludeIndexItemErrorBinding) bindings[4]
            , (com.cyrarix.mandarin.databinding.IncludeIndexItemSpecialPractiseBinding) bindings[2]
            , (com.cyrarix.mandarin.databinding.IncludeIndexItemSydPractiseBinding) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called last, so that every field is set before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces all bits with flag 4 alone and leaves the click bit 0x8 clear. The
                // next executeBindings therefore skips the setClick forwarding and only runs the
                // nested bindings.
                mDirtyFlags = 0x10L;
        }
        // Each nested binding is invalidated as well, so its own views are refreshed in the next
        // pass.
        includeIndexItemSpecialPractise.invalidateAll();
        includeIndexItemSydPractise.invalidateAll();
        includeIndexItemError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or any of the three nested ones is dirty; the nested checks
        // run outside this binding's lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeIndexItemSpecialPractise.hasPendingBindings()) {
            return true;
        }
        if (includeIndexItemSydPractise.hasPendingBindings()) {
            return true;
        }
        if (includeIndexItemError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted. Any other id leaves the state untouched and returns false,
        // which tells the caller that this layout has no such variable.
        if (BR.click == variableId) {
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
            // Flag 3 (0x8) is the bit that executeBindings tests before forwarding the proxy to
            // the cards. A null proxy is stored and forwarded like any other value.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        // Schedules executeBindings rather than running it now, so several changes made before the
        // next pass are applied together.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner goes to each nested binding, so their lifecycle-aware data follows this
        // binding's owner.
        includeIndexItemSpecialPractise.setLifecycleOwner(lifecycleOwner);
        includeIndexItemSydPractise.setLifecycleOwner(lifecycleOwner);
        includeIndexItemError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 map to special practise, syd practise and error; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeIndexItemSpecialPractise((com.cyrarix.mandarin.databinding.IncludeIndexItemSpecialPractiseBinding) object, fieldId);
            case 1 :
                return onChangeIncludeIndexItemSydPractise((com.cyrarix.mandarin.databinding.IncludeIndexItemSydPractiseBinding) object, fieldId);
            case 2 :
                return onChangeIncludeIndexItemError((com.cyrarix.mandarin.databinding.IncludeIndexItemErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeIndexItemSpecialPractise(com.cyrarix.mandarin.databinding.IncludeIndexItemSpecialPractiseBinding IncludeIndexItemSpecialPractise, int fieldId) {
        // Only a whole-binding change (BR._all) sets this include's bit, and the two methods below
        // follow the same rule with bits 0x2 and 0x4. Any other property id returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeIndexItemSydPractise(com.cyrarix.mandarin.databinding.IncludeIndexItemSydPractiseBinding IncludeIndexItemSydPractise, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeIndexItemError(com.cyrarix.mandarin.databinding.IncludeIndexItemErrorBinding IncludeIndexItemError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setClick that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrarix.mandarin.ui.fragments.TabPractiseFragment.OnClickProxy click = mClick;

        // For example, after setClick the flags are 0x8, the test passes and all three cards
        // receive the same proxy. After invalidateAll alone the flags are 0x10 and this block is
        // skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.includeIndexItemSpecialPractise.setClick(click);
            this.includeIndexItemSydPractise.setClick(click);
            this.includeIndexItemError.setClick(click);
        }
        // The nested bindings are executed whatever the flags are, so their own pending changes
        // are applied in this same pass.
        executeBindingsOn(includeIndexItemSpecialPractise);
        executeBindingsOn(includeIndexItemSydPractise);
        executeBindingsOn(includeIndexItemError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeIndexItemSpecialPractise
        flag 1 (0x2L): includeIndexItemSydPractise
        flag 2 (0x4L): includeIndexItemError
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
