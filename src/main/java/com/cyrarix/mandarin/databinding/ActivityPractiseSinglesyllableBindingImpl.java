/*
 * Finds, in one pass over the single-syllable practise screen, its root, the toolbar and
 * bottom-control includes, and the scroll view and syllable list by id. A dirty-flag word then
 * tracks pending rebinds. With no expressions of its own, a rebind resets the word and runs the
 * two child bindings. When a child reports that all of its fields changed, onFieldChange sets that
 * child's bit. invalidateAll, hasPendingBindings and setLifecycleOwner forward to both children.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;

public class ActivityPractiseSinglesyllableBindingImpl extends ActivityPractiseSinglesyllableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 and 2 are the toolbar and bottom-control includes, and 3 and 4 are
        // scrollView and rv_syll, for five in all; mapBindings must get the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_page_practise_bottom_control"},
            new int[] {1, 2},
            new int[] {com.cyrarix.mandarin.R.layout.include_toolbar,
                com.cyrarix.mandarin.R.layout.include_page_practise_bottom_control});
        // Maps the views that are located by id: scrollView to slot 3 and rv_syll to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cyrarix.mandarin.R.id.scrollView, 3);
        sViewsWithIds.put(com.cyrarix.mandarin.R.id.rv_syll, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPractiseSinglesyllableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings goes straight to the private constructor for unpacking.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPractiseSinglesyllableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per include. Slot 2 comes before slot 1 because the parent takes
        // the bottom control first.
        super(bindingComponent, root, 2
            , (com.cyrarix.mandarin.databinding.IncludePagePractiseBottomControlBinding) bindings[2]
            , (com.cyrarix.mandarin.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag that mapping relied on.
        this.mboundView0.setTag(null);
        // Saves this binding on the root view so it can be looked up from it.
        setRootTag(root);
        // The field initializer has already set every bit by now, and this call narrows them to
        // 0x4 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 belongs to no child; setting it alone, over any older bits, marks a full
                // rebind.
                mDirtyFlags = 0x4L;
        }
        // Each child is reset as well, before requestRebind schedules the pass.
        includeToolbar.invalidateAll();
        includePagePractiseBottomControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, bit 2 on its own included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also makes this return true.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includePagePractiseBottomControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and returns true for any variable id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes observe the same lifecycle owner as this binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includePagePractiseBottomControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 selects the toolbar and 1 the bottom control; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.cyrarix.mandarin.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludePagePractiseBottomControl((com.cyrarix.mandarin.databinding.IncludePagePractiseBottomControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.cyrarix.mandarin.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        // Only BR._all sets bit 0; a single named property returns false without touching the
        // flags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePagePractiseBottomControl(com.cyrarix.mandarin.databinding.IncludePagePractiseBottomControlBinding IncludePagePractiseBottomControl, int fieldId) {
        // The same rule applies to the bottom control, on bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset happens before the children execute, so a change raised during their
            // passes leaves its bit in place for another pass.
            mDirtyFlags = 0;
        }
        // The toolbar runs before the bottom control, and there is nothing else to bind.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includePagePractiseBottomControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): includePagePractiseBottomControl
        flag 2 (0x4L): null
    flag mapping end*/
}
