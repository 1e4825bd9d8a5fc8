/*
 * Binds the essay-list layout: a linear root holding the included toolbar binding, a header image,
 * the essay RecyclerView, and a VIP image with its button. The constructor maps the inflated views
 * into six slots and forces a first bind. executeBindings then attaches a generated click listener
 * to the VIP button, and that listener calls onClickVip on whatever OnClickProxy is set at click
 * time. Dirty bits, guarded by the instance lock, record what needs rebinding. Invalidation,
 * pending checks, the lifecycle owner and bind passes are all forwarded to the toolbar binding.
 */
package com.cyrarix.mandarin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.BR;
import com.cyrarix.mandarin.R;

public class ActivityEssayReadBindingImpl extends ActivityEssayReadBinding implements com.cyrarix.mandarin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes include_toolbar into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        // Views with ids but no expressions occupy slots 2 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_head, 2);
        sViewsWithIds.put(R.id.rv_essay, 3);
        sViewsWithIds.put(R.id.img_vip_layout, 4);
        sViewsWithIds.put(R.id.tv_btn_vip, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityEssayReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEssayReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the toolbar binding, which onFieldChange observes as field 0.
        // The views are passed in name order rather than slot order, taking slots 2, 4, 1, 3 and
        // 5.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.cyrarix.mandarin.databinding.IncludeToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag used to locate this view during mapping is cleared once the view has been
        // captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cyrarix.mandarin.generated.callback.OnClickListener(this, 1);
        // The dirty flags start with every bit set; this call narrows them to 0x4 and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind flag that executeBindings checks before attaching the
                // VIP listener.
                mDirtyFlags = 0x4L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.cyrarix.mandarin.ui.activity.PractiseEssayListActivity.OnClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.cyrarix.mandarin.ui.activity.PractiseEssayListActivity.OnClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is recorded, but executeBindings never tests it; the proxy is read only when
            // a click happens, so a new one takes effect without rebinding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.cyrarix.mandarin.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.cyrarix.mandarin.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Any change reported by the included toolbar sets bit 0x1, and returning true
                    // asks the framework to schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during binding land
            // in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvBtnVip.setOnClickListener(mCallback1);
        }
        executeBindingsOn(includeToolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the only id; the constructor gives it to mCallback1 for the VIP button.
        switch(sourceId) {
            case 1: {
                // Because the field is read at click time, a null proxy makes the click do
                // nothing.
                com.cyrarix.mandarin.ui.activity.PractiseEssayListActivity.OnClickProxy click = mClick;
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
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
