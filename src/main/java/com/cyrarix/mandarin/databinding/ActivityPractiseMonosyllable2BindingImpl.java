/*
 * Binds the second monosyllable practise screen. It maps the root, the toolbar and
 * recording-bottom included bindings, the scroll view, the content list and the description label
 * into six slots, and keeps both children in step. The two children report changes through
 * onFieldChange into mDirtyFlags. executeBindings clears the flags and runs the toolbar's pending
 * bindings, then the recording bar's. The constructor calls invalidateAll, so the first frame
 * always binds both children.
 */
package com.cyrarix.mandarin.databinding;

import android.view.View;

import com.cyrarix.mandarin.R;

public class ActivityPractiseMonosyllable2BindingImpl extends ActivityPractiseMonosyllable2Binding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all. The toolbar include takes slot 1 and the recording bottom slot 2, both
        // directly inside the root in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar", "include_recording_bottom"},
            new int[] {1, 2},
            new int[] {R.layout.include_toolbar,
                R.layout.include_recording_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-matched views: scroll view to slot 3, content list to slot 4, description label to
        // slot 5.
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rv_content, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPractiseMonosyllable2BindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings visits the hierarchy once to fill the six slots used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPractiseMonosyllable2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observed local field count. Arguments follow the superclass order: slot 2,
        // 1, 4, 3, 5.
        super(bindingComponent, root, 2
            , (com.cyrarix.mandarin.databinding.IncludeRecordingBottomBinding) bindings[2]
            , (com.cyrarix.mandarin.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The marker tag is removed and setRootTag links the root to this binding, so a later bind
        // on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves 0x4 set and a rebind requested before construction returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment throws away pending child bits and keeps only 0x4. Both children
                // are invalidated, then a rebind is scheduled.
                mDirtyFlags = 0x4L;
        }
        includeToolbar.invalidateAll();
        includeRecordingBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's flags, then the toolbar, then the recording bar; the first
            // non-zero source returns true.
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
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Spreading the owner lets each included layout observe data within the activity's
        // lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeRecordingBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here local field 0 is the recording bottom and 1 the toolbar, so bit 0x1 belongs to the
        // recording bar. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecordingBottom((com.cyrarix.mandarin.databinding.IncludeRecordingBottomBinding) object, fieldId);
            case 1 :
                return onChangeIncludeToolbar((com.cyrarix.mandarin.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecordingBottom(com.cyrarix.mandarin.databinding.IncludeRecordingBottomBinding IncludeRecordingBottom, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts as a change that needs a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.cyrarix.mandarin.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // The toolbar's fieldId 0 change sets bit 0x2; other ids are ignored.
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
            // Resetting under the lock before the children run means a change during the pass
            // marks the binding dirty again rather than being lost. Both children run regardless
            // of which bit was set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeRecordingBottom);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecordingBottom
        flag 1 (0x2L): includeToolbar
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
