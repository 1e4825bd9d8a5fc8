/*
 * Concrete test-result binding. It maps ten slots, including a nested LinearLayout that holds four
 * of the five includes. The constructor passes the includes and lists to the parent in field
 * order, which is not slot order. A six-bit mask tracks pending work: bits 0x1 to 0x10 are set by
 * the five includes and 0x20 by invalidateAll. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all visit the includes in one fixed order: toolbar, head,
 * single syllable, multi syllable, essay.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;
import com.cyrarix.mandarin.R;

public class ActivityTestResultBindingImpl extends ActivityTestResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 is the toolbar, 2 is an inner LinearLayout, 3 is the result
        // head, 4 to 6 are the three play includes, and 7 to 9 are the lists.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Only the toolbar sits directly under the root.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        // The other four includes are nested in the view at slot 2. The play layout is listed
        // three times, so each copy gets its own binding in slots 4, 5 and 6.
        sIncludes.setIncludes(2, 
            new String[] {"include_test_result_head", "include_practise_result_bottom_play", "include_practise_result_bottom_play", "include_practise_result_bottom_play"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.include_test_result_head,
                R.layout.include_practise_result_bottom_play,
                R.layout.include_practise_result_bottom_play,
                R.layout.include_practise_result_bottom_play});
        // The three lists are found by id and take slots 7, 8 and 9 in section order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_single_syllable, 7);
        sViewsWithIds.put(R.id.rv_multi_syllable, 8);
        sViewsWithIds.put(R.id.rv_essay, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityTestResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must match the IncludedLayouts size, or the slot casts below would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTestResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per include. The play bindings are passed as slot 6 (essay), 5
        // (multi) and 4 (single), and the lists as slots 9, 8 and 7, which reverses their slot
        // order to fit the parent's alphabetical parameters.
        super(bindingComponent, root, 5
            , (com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) bindings[6]
            , (com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) bindings[5]
            , (com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) bindings[4]
            , (com.cyrarix.mandarin.databinding.IncludeTestResultHeadBinding) bindings[3]
            , (com.cyrarix.mandarin.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner container is kept and its tag cleared just like the root, because it is the
        // parent of four includes.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first rebind is scheduled only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is bit 5, just above the five include bits 0x1 to 0x10, so a full
                // invalidate never looks like an include change.
                mDirtyFlags = 0x20L;
        }
        // Each include is invalidated in the same order that executeBindings later runs them.
        includeToolbar.invalidateAll();
        includeTestResultHead.invalidateAll();
        includePlaySingleSyllable.invalidateAll();
        includePlayMultiSyllable.invalidateAll();
        includePlayEssay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns at the first source of work: the own mask, then each include in the fixed
            // order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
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
        // Every variable id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // All five includes observe with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeTestResultHead.setLifecycleOwner(lifecycleOwner);
        includePlaySingleSyllable.setLifecycleOwner(lifecycleOwner);
        includePlayMultiSyllable.setLifecycleOwner(lifecycleOwner);
        includePlayEssay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 4 follow the same include order as the dirty bits; an id outside that range
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.cyrarix.mandarin.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTestResultHead((com.cyrarix.mandarin.databinding.IncludeTestResultHeadBinding) object, fieldId);
            case 2 :
                return onChangeIncludePlaySingleSyllable((com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) object, fieldId);
            case 3 :
                return onChangeIncludePlayMultiSyllable((com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) object, fieldId);
            case 4 :
                return onChangeIncludePlayEssay((com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.cyrarix.mandarin.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        // Only BR._all marks the toolbar dirty; a narrower field id schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTestResultHead(com.cyrarix.mandarin.databinding.IncludeTestResultHeadBinding IncludeTestResultHead, int fieldId) {
        // The head sets bit 0x2 only on a whole-object change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePlaySingleSyllable(com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding IncludePlaySingleSyllable, int fieldId) {
        // The three play includes share one type but differ in id and bit: single is 2 with 0x4,
        // multi is 3 with 0x8, and essay is 4 with 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePlayMultiSyllable(com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding IncludePlayMultiSyllable, int fieldId) {
        // Bit 0x8 belongs to the multi-syllable play control.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePlayEssay(com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding IncludePlayEssay, int fieldId) {
        // Bit 0x10 belongs to the essay play control.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared first, so an include change raised during the loop leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        // Each include runs its own pending bindings, in the fixed order.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeTestResultHead);
        executeBindingsOn(includePlaySingleSyllable);
        executeBindingsOn(includePlayMultiSyllable);
        executeBindingsOn(includePlayEssay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): includeTestResultHead
        flag 2 (0x4L): includePlaySingleSyllable
        flag 3 (0x8L): includePlayMultiSyllable
        flag 4 (0x10L): includePlayEssay
        flag 5 (0x20L): null
    flag mapping end*/
}
