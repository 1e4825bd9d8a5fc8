/*
 * Concrete binding for activity_test_record_result, with a scroll-view root and a constraint
 * layout inside it. It binds no variables and only forwards work to four included bindings. Static
 * tables lead mapBindings to fill a thirteen-slot array, which the constructor distributes to the
 * parent's typed fields. A long of dirty bits gives each included binding one bit, in local field
 * id order, plus bit 4 for a full invalidation. Change callbacks and invalidateAll raise bits,
 * hasPendingBindings reads them, and executeBindings clears them and runs the four children in
 * turn.
 */
package com.cyrarix.mandarin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;
import com.cyrarix.mandarin.R;

public class ActivityTestRecordResultBindingImpl extends ActivityTestRecordResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the NestedScrollView root, 1 is the ConstraintLayout, 2 to 5 are
        // the included bindings, and 6 to 12 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The includes live inside the slot-1 view, not the root. Names map to slots in order:
        // head to 2, then the shared play-bar layout three times to 3, 4 and 5.
        sIncludes.setIncludes(1, 
            new String[] {"include_test_result_head", "include_practise_result_bottom_play", "include_practise_result_bottom_play", "include_practise_result_bottom_play"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.include_test_result_head,
                R.layout.include_practise_result_bottom_play,
                R.layout.include_practise_result_bottom_play,
                R.layout.include_practise_result_bottom_play});
        // Each id-bearing view gets a fixed slot, for example rv_essay gets 12, so mapping can
        // store it by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_singele_type, 7);
        sViewsWithIds.put(R.id.rv_single_syllable, 8);
        sViewsWithIds.put(R.id.tv_multisyllable_type, 9);
        sViewsWithIds.put(R.id.rv_multi_syllable, 10);
        sViewsWithIds.put(R.id.tv_essay_type, 11);
        sViewsWithIds.put(R.id.rv_essay, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityTestRecordResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the root's tree yields the 13-element array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTestRecordResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 counts the local fields, one per include, matching cases 0 to 3 in onFieldChange.
        // Slots are cast in parameter order: slot 5 is the essay play bar, 4 the multi-syllable
        // bar, 3 the single-syllable bar and 2 the head, so swapping slot numbers would bind a bar
        // to the wrong list.
        super(bindingComponent, root, 4
            , (com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) bindings[5]
            , (com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) bindings[4]
            , (com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) bindings[3]
            , (com.cyrarix.mandarin.databinding.IncludeTestResultHeadBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The tags of both untyped containers are cleared so they are not mapped again as binding
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root so that a later bind on the root returns the same
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 (0x10) is left set, which marks a full invalidation, and the four
                // per-child bits are cleared.
                mDirtyFlags = 0x10L;
        }
        // All four children are invalidated before the rebind request, so one pass runs them all.
        includeTestResultHead.invalidateAll();
        includePlaySingleSyllable.invalidateAll();
        includePlayMultiSyllable.invalidateAll();
        includePlayEssay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Its own bits are checked first. After that the children are asked in the same order
            // executeBindings uses, stopping at the first that has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTestResultHead.hasPendingBindings()) {
            return true;
        }
        if (includePlaySingleSyllable.hasPendingBindings()) {
            return true;
        }
        if (includePlayMultiSyllable.hasPendingBindings()) {
            return true;
        }
        if (includePlayEssay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing and treats any id as accepted. There are no variables for executeBindings
        // to read.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every included binding receives the same owner, so all five bindings follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeTestResultHead.setLifecycleOwner(lifecycleOwner);
        includePlaySingleSyllable.setLifecycleOwner(lifecycleOwner);
        includePlayMultiSyllable.setLifecycleOwner(lifecycleOwner);
        includePlayEssay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow slot or execution order: 0 is the multi-syllable bar, 1
        // the head, 2 the single-syllable bar and 3 the essay bar. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePlayMultiSyllable((com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTestResultHead((com.cyrarix.mandarin.databinding.IncludeTestResultHeadBinding) object, fieldId);
            case 2 :
                return onChangeIncludePlaySingleSyllable((com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) object, fieldId);
            case 3 :
                return onChangeIncludePlayEssay((com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePlayMultiSyllable(com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding IncludePlayMultiSyllable, int fieldId) {
        // Bit value is 1 shifted by the field id, so field 0 sets 0x1. A change limited to one
        // field of the child is not handled here and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTestResultHead(com.cyrarix.mandarin.databinding.IncludeTestResultHeadBinding IncludeTestResultHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePlaySingleSyllable(com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding IncludePlaySingleSyllable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePlayEssay(com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding IncludePlayEssay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Field 3 gives bit 0x8. Starting from 0, an essay-bar whole-object change
                    // leaves mDirtyFlags at 0x8, hasPendingBindings then returns true, and the
                    // next executeBindings resets it to 0.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children run means a change reported mid-pass sets a fresh bit
            // and schedules another pass, instead of being erased afterwards.
            mDirtyFlags = 0;
        }
        // Runs the children head first, then single-syllable, multi-syllable and essay, the same
        // order invalidateAll and setLifecycleOwner use.
        executeBindingsOn(includeTestResultHead);
        executeBindingsOn(includePlaySingleSyllable);
        executeBindingsOn(includePlayMultiSyllable);
        executeBindingsOn(includePlayEssay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePlayMultiSyllable
        flag 1 (0x2L): includeTestResultHead
        flag 2 (0x4L): includePlaySingleSyllable
        flag 3 (0x8L): includePlayEssay
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
