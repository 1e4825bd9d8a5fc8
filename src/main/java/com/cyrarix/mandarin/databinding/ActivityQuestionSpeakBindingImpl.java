/*
 * Binds the speaking-question screen's views to their fields. It maps the inflated view tree into
 * a seven-slot array and passes the views and two included bindings, the toolbar and the bottom
 * control, to the abstract parent. A bit mask records pending work: each include sets its own bit
 * when it changes, and invalidateAll sets a separate bit. executeBindings clears the mask and then
 * runs the pending bindings of both includes, toolbar first. No variable of this layout is stored,
 * so the real binding work is left to the includes.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;
import com.cyrarix.mandarin.R;

public class ActivityQuestionSpeakBindingImpl extends ActivityQuestionSpeakBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root LinearLayout, 1 and 2 hold the includes, and 3 to 6 hold the
        // views looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit directly under slot 0. The toolbar fills slot 1 and the bottom control
        // fills slot 2, which is why the private constructor casts bindings[1] and bindings[2] to
        // those types.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_question_speak_bottom_control"},
            new int[] {1, 2},
            new int[] {R.layout.include_toolbar,
                R.layout.include_question_speak_bottom_control});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.layout_advice, 4);
        sViewsWithIds.put(R.id.tv_advise_title, 5);
        sViewsWithIds.put(R.id.tv_advise_content, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQuestionSpeakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the array that the private constructor then
        // reads by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionSpeakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per include, matching ids 0 and 1 in onFieldChange.
        // Arguments follow the parent's parameter order, not slot order: tvContent comes from slot
        // 3 but is passed last.
        super(bindingComponent, root, 2
            , (com.cyrarix.mandarin.databinding.IncludeQuestionSpeakBottomControlBinding) bindings[2]
            , (com.cyrarix.mandarin.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This runs after the views are taken from the array; the invalidateAll that follows sets
        // the first dirty bit and schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any include bits are dropped; the includes are
                // invalidated themselves on the next lines.
                mDirtyFlags = 0x4L;
        }
        includeToolbar.invalidateAll();
        includeQuestionSpeakBottomControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own mask is checked under the lock, and the includes are asked outside it. For
            // example, a mask of 0 with a toolbar that has pending work still returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeQuestionSpeakBottomControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing the value, so callers always get true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both includes so that all three bindings observe with one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeQuestionSpeakBottomControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar and 1 is the bottom control; any other id returns false and
        // asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.cyrarix.mandarin.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeQuestionSpeakBottomControl((com.cyrarix.mandarin.databinding.IncludeQuestionSpeakBottomControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.cyrarix.mandarin.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks the toolbar dirty; a single-property change
        // returns false and triggers nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeQuestionSpeakBottomControl(com.cyrarix.mandarin.databinding.IncludeQuestionSpeakBottomControlBinding IncludeQuestionSpeakBottomControl, int fieldId) {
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
            // The mask is cleared before the includes are run, so a change that arrives while they
            // bind sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeQuestionSpeakBottomControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): includeQuestionSpeakBottomControl
        flag 2 (0x4L): null
    flag mapping end*/
}
