/*
 * Concrete binding for activity_test_multisyllable, which declares no variables and only drives
 * the bindings of its included toolbar and recording bottom layouts. Two static tables guide
 * mapBindings in filling a seven-slot array, and the constructor hands those slots to the parent's
 * typed fields. A long of dirty bits holds one bit per included binding plus one for a full
 * invalidation. The change callbacks and invalidateAll set those bits, hasPendingBindings inspects
 * them, and executeBindings resets them and then runs each child.
 */
package com.cyrarix.mandarin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;
import com.cyrarix.mandarin.R;

public class ActivityTestMultisyllableBindingImpl extends ActivityTestMultisyllableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root is 0, the included bindings are 1 and 2, and the id-bearing views
        // are 3 through 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The two includes are direct children of the slot-0 view, and their bindings take slots 1
        // and 2 in the order listed.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_recording_bottom"},
            new int[] {1, 2},
            new int[] {R.layout.include_toolbar,
                R.layout.include_recording_bottom});
        // Links each view id to a slot so these views are stored by id during mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_test_title, 3);
        sViewsWithIds.put(R.id.tv_timer, 4);
        sViewsWithIds.put(R.id.rv_content, 5);
        sViewsWithIds.put(R.id.tv_prompt, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTestMultisyllableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses the root's tree a single time and returns a length-7 array laid
        // out by the two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTestMultisyllableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the local fields, one for each include, and lines up with cases 0 and 1 in
        // onFieldChange. Each slot is cast to the type at its parameter position, for example slot
        // 5 becomes rvContent and slot 4 becomes tvTimer.
        super(bindingComponent, root, 2
            , (com.cyrarix.mandarin.databinding.IncludeRecordingBottomBinding) bindings[2]
            , (com.cyrarix.mandarin.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the inflation tag from the root so it is not mapped again as a binding view.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x4 alone, the flag that marks a full invalidation.
                mDirtyFlags = 0x4L;
        }
        // Both children are marked first, so the one rebind that requestRebind schedules covers
        // them too.
        includeToolbar.invalidateAll();
        includeRecordingBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true on its own pending bits first, and otherwise returns true as soon as either
        // child reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeRecordingBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and returns true for any id. No variable feeds executeBindings here.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both included bindings so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeRecordingBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the recording bottom binding and 1 is the toolbar binding. Unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecordingBottom((com.cyrarix.mandarin.databinding.IncludeRecordingBottomBinding) object, fieldId);
            case 1 :
                return onChangeIncludeToolbar((com.cyrarix.mandarin.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecordingBottom(com.cyrarix.mandarin.databinding.IncludeRecordingBottomBinding IncludeRecordingBottom, int fieldId) {
        // Sets a bit only when the whole child object changed (BR._all). Field-level changes
        // inside the child are left to the child itself.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.cyrarix.mandarin.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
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
            // Resetting first means any change raised while the children run sets a new bit and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeRecordingBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecordingBottom
        flag 1 (0x2L): includeToolbar
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
