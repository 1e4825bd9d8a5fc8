/*
 * Maps the practise result screen in one pass: its root, the head and bottom-play includes, and
 * the back icon, type label and content list found by id. A long dirty-flag word records what must
 * rebind. Since the layout binds no expressions, executeBindings only clears that word and then
 * runs the two included bindings. onFieldChange sets bit 0 for the head and bit 1 for the bottom
 * play when either reports a change to all of its fields. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach both children.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;

public class ActivityPractiseResultBindingImpl extends ActivityPractiseResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is the head include, 2 is the bottom-play include, and 3 to
        // 5 are the views in sViewsWithIds. The count must match the mapBindings call.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_practise_result_head", "include_practise_result_bottom_play"},
            new int[] {1, 2},
            new int[] {com.cyrarix.mandarin.R.layout.include_practise_result_head,
                com.cyrarix.mandarin.R.layout.include_practise_result_bottom_play});
        // Views reached by id take slots in the order put here: iv_back to 3, tv_practise_type to
        // 4 and rv_content to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cyrarix.mandarin.R.id.iv_back, 3);
        sViewsWithIds.put(com.cyrarix.mandarin.R.id.tv_practise_type, 4);
        sViewsWithIds.put(com.cyrarix.mandarin.R.id.rv_content, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPractiseResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the tree fills the six-slot array, and the private constructor then casts
        // each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPractiseResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included binding. The arguments follow the parent
        // constructor's order, so the slots go 2, 1, 3, 5, 4.
        super(bindingComponent, root, 2
            , (com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) bindings[2]
            , (com.cyrarix.mandarin.databinding.IncludePractiseResultHeadBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that the mapping pass read from the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so that it can be retrieved from there.
        setRootTag(root);
        // Overrides the all-ones initial flags, which are set once the super constructor returns,
        // with 0x4, and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, the bit with no child behind it, and drops any bits already
                // set.
                mDirtyFlags = 0x4L;
        }
        // The head and bottom-play bindings are reset too, before requestRebind schedules the
        // pass.
        includePractiseResultHead.invalidateAll();
        includePractiseResultBottomPlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero word means work is pending, even when only bit 2 is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked next, so their pending work also counts.
        if (includePractiseResultHead.hasPendingBindings()) {
            return true;
        }
        if (includePractiseResultBottomPlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no value and returns true for every variable id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down to both included layouts.
        includePractiseResultHead.setLifecycleOwner(lifecycleOwner);
        includePractiseResultBottomPlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 goes to the head and 1 to the bottom play; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePractiseResultHead((com.cyrarix.mandarin.databinding.IncludePractiseResultHeadBinding) object, fieldId);
            case 1 :
                return onChangeIncludePractiseResultBottomPlay((com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePractiseResultHead(com.cyrarix.mandarin.databinding.IncludePractiseResultHeadBinding IncludePractiseResultHead, int fieldId) {
        // A change to all of the head's fields marks bit 0; a single-property change returns false
        // and leaves the bit clear.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePractiseResultBottomPlay(com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding IncludePractiseResultBottomPlay, int fieldId) {
        // The same rule holds for the bottom play, whose bit is 1.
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
            // Clearing first means that a change raised while the children run sets a new bit that
            // survives this pass.
            mDirtyFlags = 0;
        }
        // Head first, bottom play second; there is nothing else in this layout to bind.
        executeBindingsOn(includePractiseResultHead);
        executeBindingsOn(includePractiseResultBottomPlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePractiseResultHead
        flag 1 (0x2L): includePractiseResultBottomPlay
        flag 2 (0x4L): null
    flag mapping end*/
}
