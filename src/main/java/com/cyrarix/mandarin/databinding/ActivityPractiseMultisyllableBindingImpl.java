/*
 * Finds the multisyllable practise screen's root, its two included layouts and two views with ids
 * in one pass over the view tree. It then tracks a dirty-flag word to decide when a rebind is due.
 * The layout binds no expressions itself, so a rebind clears the flags and then runs the toolbar
 * and bottom-control bindings. Field changes from those two children set their own bit through
 * onFieldChange. invalidateAll, hasPendingBindings and setLifecycleOwner each reach both children
 * as well.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;

public class ActivityPractiseMultisyllableBindingImpl extends ActivityPractiseMultisyllableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 and 2 are the toolbar and bottom-control includes, and 3
        // and 4 are the views listed in sViewsWithIds. The count must equal the one passed to
        // mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_page_practise_bottom_control"},
            new int[] {1, 2},
            new int[] {com.cyrarix.mandarin.R.layout.include_toolbar,
                com.cyrarix.mandarin.R.layout.include_page_practise_bottom_control});
        // Views found by id rather than by tag are mapped to their slot here: scrollView to 3 and
        // rv_syll to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cyrarix.mandarin.R.id.scrollView, 3);
        sViewsWithIds.put(com.cyrarix.mandarin.R.id.rv_syll, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPractiseMultisyllableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the five-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPractiseMultisyllableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one field for each included binding that onFieldChange
        // handles. Slot 2 is passed before slot 1 because the parent constructor takes the bottom
        // control ahead of the toolbar.
        super(bindingComponent, root, 2
            , (com.cyrarix.mandarin.databinding.IncludePagePractiseBottomControlBinding) bindings[2]
            , (com.cyrarix.mandarin.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapping read from the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that it can be found again from that view.
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit. It narrows the flags to 0x4
        // and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all earlier bits with bit 2 alone, the bit tied to no child, so the
                // next pass is a full one.
                mDirtyFlags = 0x4L;
        }
        // The children are reset as well, so their next pass is full too; requestRebind then
        // schedules the pass.
        includeToolbar.invalidateAll();
        includePagePractiseBottomControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including bit 2 on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding returns true even when this binding has no bits
        // set.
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
        // Stores nothing and reports every variable id as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layouts get the same lifecycle owner as this binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includePagePractiseBottomControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar and 1 is the bottom control; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.cyrarix.mandarin.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludePagePractiseBottomControl((com.cyrarix.mandarin.databinding.IncludePagePractiseBottomControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.cyrarix.mandarin.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        // Only BR._all marks the bit. A change to one named property returns false and leaves the
        // flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePagePractiseBottomControl(com.cyrarix.mandarin.databinding.IncludePagePractiseBottomControlBinding IncludePagePractiseBottomControl, int fieldId) {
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
            // The flags are cleared before the children run, so a change reported during their
            // passes sets a new bit rather than being wiped.
            mDirtyFlags = 0;
        }
        // The toolbar runs first and the bottom control second; this binding has no views of its
        // own to update.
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
