/*
 * Implements the "mine" tab binding. The id table tells mapBindings where the six views with ids
 * land, and the private constructor casts those slots into the parent's fields and keeps the two
 * LinearLayouts without ids. Two listeners, built once and tagged with source ids, are attached on
 * a full rebind and forward clicks to whatever proxy mClick holds at click time. mDirtyFlags has
 * two bits: 0x1 when setClick runs and 0x2 for a full rebind.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;
import com.cyrarix.mandarin.R;

public class FragmentTabMineBindingImpl extends FragmentTabMineBinding implements com.cyrarix.mandarin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the constructor's reads: 2 avatar, 3 name, 4 VIP block, 5 VIP description,
        // 6 VIP button, 7 settings list. Slots 0 and 1 are the two LinearLayouts without ids.
        sViewsWithIds.put(R.id.img_user_head, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.layout_vip, 4);
        sViewsWithIds.put(R.id.tv_vip_desc, 5);
        sViewsWithIds.put(R.id.tv_btn_vip, 6);
        sViewsWithIds.put(R.id.rv_mine_setting, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentTabMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the two LinearLayouts without ids plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTabMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags left by inflation; only the root is then tagged with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the catch-all bit, replacing a pending 0x1. That loses nothing, because
                // the listeners read mClick when a click happens.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; other ids return false and change nothing.
        if (BR.click == variableId) {
            setClick((com.cyrarix.mandarin.ui.fragments.TabMineFragment.OnClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.cyrarix.mandarin.ui.fragments.TabMineFragment.OnClickProxy Click) {
        // The field is written before the flag and the rebind request, so a later click sees the
        // new proxy.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of BR.click, then schedules executeBindings.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a concurrent setClick sets a
            // new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches listeners. For example, after setClick alone the
        // snapshot is 0x1, and the pass only clears it, since the attached listeners already read
        // mClick at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.tvBtnVip.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps source ids to proxy methods: 1 from mboundView1 calls onClickLogin, and 2 from
        // tvBtnVip calls onClickVip. With a null proxy the click does nothing, and unknown ids
        // fall through.
        switch(sourceId) {
            case 1: {
                com.cyrarix.mandarin.ui.fragments.TabMineFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickLogin();
                }
                break;
            }
            case 2: {
                com.cyrarix.mandarin.ui.fragments.TabMineFragment.OnClickProxy click = mClick;
                if (click != null) {
                    click.onClickVip();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
