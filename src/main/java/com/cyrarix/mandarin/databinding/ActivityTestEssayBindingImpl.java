/*
 * Concrete essay-test binding. It maps five slots, passes the two includes and two TextViews to
 * the parent, and tracks changes in a three-bit mask. The toolbar sets 0x1 when it changes, the
 * recording bottom sets 0x2, and invalidateAll sets 0x4. executeBindings clears the mask, then
 * runs the toolbar's pending bindings and then the recording bottom's.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;
import com.cyrarix.mandarin.R;

public class ActivityTestEssayBindingImpl extends ActivityTestEssayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 and 2 are the includes, and 3 and 4 are the
        // timer and content TextViews.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes sit under the root: the toolbar goes to slot 1 and the recording bottom to
        // slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_recording_bottom"},
            new int[] {1, 2},
            new int[] {R.layout.include_toolbar,
                R.layout.include_recording_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_timer, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTestEssayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the five-slot array in one pass over the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTestEssayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the two includes. Arguments follow the parent's parameter order, so
        // bindings[2] comes before bindings[1], and tvContent (slot 4) comes before tvTimer (slot
        // 3).
        super(bindingComponent, root, 2
            , (com.cyrarix.mandarin.databinding.IncludeRecordingBottomBinding) bindings[2]
            , (com.cyrarix.mandarin.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so the first rebind covers both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any include bits; both includes are invalidated right after.
                mDirtyFlags = 0x4L;
        }
        includeToolbar.invalidateAll();
        includeRecordingBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true on a nonzero own mask first, then on either include's pending work.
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
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes observe with the owner given here.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeRecordingBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbar and 1 is the recording bottom; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.cyrarix.mandarin.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeRecordingBottom((com.cyrarix.mandarin.databinding.IncludeRecordingBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.cyrarix.mandarin.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        // Only a whole-object change marks the toolbar dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeRecordingBottom(com.cyrarix.mandarin.databinding.IncludeRecordingBottomBinding IncludeRecordingBottom, int fieldId) {
        // Only BR._all sets the recording bottom's bit 0x2.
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
            // The mask is cleared first, so a change raised while the includes run stays pending
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeRecordingBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): includeRecordingBottom
        flag 2 (0x4L): null
    flag mapping end*/
}
