/*
 * Implements the exam tab binding with two paths for clicks. The three card includes receive the
 * proxy through their own setClick. Five views (the VIP icon and the LinearLayouts in slots 5 to
 * 8) get fixed listeners, built once in the constructor, whose source ids 1 to 5
 * _internalCallbackOnClick maps to proxy methods. Bits 0x1 to 0x4 in mDirtyFlags record changes of
 * the includes and of the click variable, and 0x10 stands for a full rebind that attaches the
 * listeners. executeBindings takes a snapshot of the flags and clears them under the lock, applies
 * the changed parts, then runs the three child bindings.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;
import com.cyrarix.mandarin.R;

public class FragmentTabExamBindingImpl extends FragmentTabExamBinding implements com.cyrarix.mandarin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 root, 1 inner LinearLayout, 2 to 4 the includes, 5 to 8 the clickable
        // LinearLayouts and 9 img_vip.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // All three includes sit inside view index 1 and take slots 2, 3 and 4 in the order
        // simulation, paper, record.
        sIncludes.setIncludes(1, 
            new String[] {"include_exam_item_simulation", "include_exam_item_paper", "include_exam_item_record"},
            new int[] {2, 3, 4},
            new int[] {R.layout.include_exam_item_simulation,
                R.layout.include_exam_item_paper,
                R.layout.include_exam_item_record});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_vip, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentTabExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 must equal the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTabExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, the three includes, with local ids 0 simulation, 1 paper and 2
        // record as used in onFieldChange. The arguments follow the parent's parameter order, so
        // the slots read are 9, 3, 4, 2 rather than ascending.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[9]
            , (com.cyrarix.mandarin.databinding.IncludeExamItemPaperBinding) bindings[3]
            , (com.cyrarix.mandarin.databinding.IncludeExamItemRecordBinding) bindings[4]
            , (com.cyrarix.mandarin.databinding.IncludeExamItemSimulationBinding) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears each tag left by inflation; only the root is then re-tagged with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 1);
        // Sets the catch-all bit and schedules the first pass, which attaches the five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 remains after this assignment, so any earlier 0x8 from setClick is
                // replaced and the next pass attaches listeners without calling the cards'
                // setClick.
                mDirtyFlags = 0x10L;
        }
        // Each card is invalidated too, so a full rebind also refreshes the includes.
        includeExamItemSimulation.invalidateAll();
        includeExamItemPaper.invalidateAll();
        includeExamItemRecord.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked in the same order as in invalidateAll; the first one with pending
        // work ends the check.
        if (includeExamItemSimulation.hasPendingBindings()) {
            return true;
        }
        if (includeExamItemPaper.hasPendingBindings()) {
            return true;
        }
        if (includeExamItemRecord.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted. Any other id returns false and changes nothing, which tells
        // the caller this layout has no such variable.
        if (BR.click == variableId) {
            setClick((com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy Click) {
        // The field is written before the flag, so the pass scheduled next reads the new proxy.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding about BR.click, then schedules executeBindings.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children follow the parent's owner in the same order as invalidateAll.
        includeExamItemSimulation.setLifecycleOwner(lifecycleOwner);
        includeExamItemPaper.setLifecycleOwner(lifecycleOwner);
        includeExamItemRecord.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the field count of 3 passed to the parent constructor; unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeExamItemSimulation((com.cyrarix.mandarin.databinding.IncludeExamItemSimulationBinding) object, fieldId);
            case 1 :
                return onChangeIncludeExamItemPaper((com.cyrarix.mandarin.databinding.IncludeExamItemPaperBinding) object, fieldId);
            case 2 :
                return onChangeIncludeExamItemRecord((com.cyrarix.mandarin.databinding.IncludeExamItemRecordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeExamItemSimulation(com.cyrarix.mandarin.databinding.IncludeExamItemSimulationBinding IncludeExamItemSimulation, int fieldId) {
        // Only a whole-object change (BR._all) sets the child's bit and returns true. Other field
        // ids are not handled and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeExamItemPaper(com.cyrarix.mandarin.databinding.IncludeExamItemPaperBinding IncludeExamItemPaper, int fieldId) {
        // Same rule as for the simulation card, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeExamItemRecord(com.cyrarix.mandarin.databinding.IncludeExamItemRecordBinding IncludeExamItemRecord, int fieldId) {
        // Same rule, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a setClick that races with this
        // pass sets a new bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three cards receive the same proxy in this pass.
        com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy click = mClick;

        // Example: after setClick alone the snapshot is 0x8, so the cards get the proxy and the
        // listeners are left as they are. After the constructor the snapshot is 0x10, so only the
        // listeners are attached.
        if ((dirtyFlags & 0x8L) != 0) {
            this.includeExamItemSimulation.setClick(click);
            this.includeExamItemPaper.setClick(click);
            this.includeExamItemRecord.setClick(click);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listeners are fixed objects that read mClick at click time, so they only need
            // attaching on a full rebind, not on every proxy change.
            this.imgVip.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback5);
        }
        // The children run after the parent has pushed the proxy, so they can bind it in the same
        // pass.
        executeBindingsOn(includeExamItemSimulation);
        executeBindingsOn(includeExamItemPaper);
        executeBindingsOn(includeExamItemRecord);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps the listener's source id to a proxy method: 1 img_vip, 2 mboundView5, 3
        // mboundView6, 4 mboundView7, 5 mboundView8. For example, tapping mboundView6 arrives as 3
        // and calls onClickMultiSyl. Each case reads mClick at click time and does nothing when it
        // is null.
        switch(sourceId) {
            case 1: {
                com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickVip();
                }
                break;
            }
            case 2: {
                com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickSingSyl();
                }
                break;
            }
            case 3: {
                com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickMultiSyl();
                }
                break;
            }
            case 4: {
                com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickEssay();
                }
                break;
            }
            case 5: {
                com.cyrarix.mandarin.ui.fragments.TabExamFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickQuestSpeak();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeExamItemSimulation
        flag 1 (0x2L): includeExamItemPaper
        flag 2 (0x4L): includeExamItemRecord
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
