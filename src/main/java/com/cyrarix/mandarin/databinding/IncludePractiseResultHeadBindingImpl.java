/*
 * Finds the ten named views of include_practise_result_head and passes them to the parent
 * constructor; it binds no variables or expressions. The id table gives each view a slot from 1 to
 * 10 in the array mapBindings fills, with the root in slot 0, and the constructor reads those
 * slots in the parent's argument order. One dirty bit is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;

public class IncludePractiseResultHeadBindingImpl extends IncludePractiseResultHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here and the indexes read in the constructor must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_user_head, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.tv_score, 3);
        sViewsWithIds.put(R.id.tv_level, 4);
        sViewsWithIds.put(R.id.tv_phone_score, 5);
        sViewsWithIds.put(R.id.tv_stone_score, 6);
        sViewsWithIds.put(R.id.layout_fluency_score, 7);
        sViewsWithIds.put(R.id.tv_fluency_score, 8);
        sViewsWithIds.put(R.id.layout_integrity_score, 9);
        sViewsWithIds.put(R.id.tv_integrity_score, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludePractiseResultHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IncludePractiseResultHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 7, the fluency layout, is the second
        // argument and slot 10, the integrity text, the fifth; a wrong index either fails the cast
        // or silently swaps two views of the same type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit, so hasPendingBindings stays true until the next pass.
                mDirtyFlags = 0x1L;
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
        // No variables exist; any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags, as nothing is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
