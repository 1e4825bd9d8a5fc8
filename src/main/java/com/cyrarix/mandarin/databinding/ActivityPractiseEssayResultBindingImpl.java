/*
 * Binds the practise-essay result screen. It maps the root ConstraintLayout, the head and
 * bottom-play included bindings, and the back, label and list views into six slots. It then keeps
 * the two included bindings synchronised with it. A change reported by either child sets its bit
 * in mDirtyFlags. executeBindings clears the flags and runs the head's bindings, then the
 * bottom-play bindings. Invalidation, pending checks and the lifecycle owner are passed on to both
 * children in that same head-then-bottom order.
 */
package com.cyrarix.mandarin.databinding;

import android.view.View;

import com.cyrarix.mandarin.R;

public class ActivityPractiseEssayResultBindingImpl extends ActivityPractiseEssayResultBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 6 matches the slot count used by mapBindings. The head include goes into slot 1 and
        // bottom play into slot 2, both nested under the root in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_practise_result_head", "include_practise_result_bottom_play"},
            new int[] {1, 2},
            new int[] {R.layout.include_practise_result_head,
                R.layout.include_practise_result_bottom_play});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-matched plain views: back image to slot 3, practise-type label to slot 4, content
        // list to slot 5.
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_practise_type, 4);
        sViewsWithIds.put(R.id.rv_content, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPractiseEssayResultBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // A single walk of the root fills the six-slot array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPractiseEssayResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers: slot 2
        // comes first, then 1, 3, 5 and 4.
        super(bindingComponent, root, 2
            , (com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) bindings[2]
            , (com.cyrarix.mandarin.databinding.IncludePractiseResultHeadBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's marker tag and then calling setRootTag makes the root view point to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first frame binds the head and bottom-play children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 alone, so earlier child bits are dropped; the
                // children are invalidated before requestRebind schedules the pass.
                mDirtyFlags = 0x4L;
        }
        includePractiseResultHead.invalidateAll();
        includePractiseResultBottomPlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True as soon as this binding or either child has work; the head is checked before
            // bottom play.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includePractiseResultHead.hasPendingBindings()) {
            return true;
        }
        if (includePractiseResultBottomPlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Giving both children this owner keeps their observed data tied to the same lifecycle as
        // the parent.
        includePractiseResultHead.setLifecycleOwner(lifecycleOwner);
        includePractiseResultBottomPlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the head and 1 is bottom play, which is the reverse of the slot order;
        // any unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePractiseResultHead((com.cyrarix.mandarin.databinding.IncludePractiseResultHeadBinding) object, fieldId);
            case 1 :
                return onChangeIncludePractiseResultBottomPlay((com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePractiseResultHead(com.cyrarix.mandarin.databinding.IncludePractiseResultHeadBinding IncludePractiseResultHead, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the head dirty, with bit 0x1; any other field id is reported as
            // unhandled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludePractiseResultBottomPlay(com.cyrarix.mandarin.databinding.IncludePractiseResultBottomPlayBinding IncludePractiseResultBottomPlay, int fieldId) {
        switch (fieldId) {
            // Bottom play uses bit 0x2 under the same fieldId 0 rule.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the children run, so changes that arrive mid-pass are kept
            // for the next pass. No bit is consulted, and both children run every time.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includePractiseResultHead);
        executeBindingsOn(includePractiseResultBottomPlay);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePractiseResultHead
        flag 1 (0x2L): includePractiseResultBottomPlay
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
