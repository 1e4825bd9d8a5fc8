/*
 * Gives typed access to the views of the activity_essay_read layout and holds one bindable
 * variable, a click proxy from PractiseEssayListActivity. The views are two images, a contained
 * toolbar binding, a RecyclerView and the text view tvBtnVip, all set once in the protected
 * constructor. setClick is left abstract, so the concrete subclass decides how the proxy is stored
 * and applied, while getClick reads the protected field directly. The inflate and bind overloads
 * follow the usual pattern of passing DataBindingUtil.getDefaultComponent() to the deprecated
 * variants.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;
import com.cyrarix.mandarin.ui.activity.PractiseEssayListActivity;

public abstract class ActivityEssayReadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgVipLayout;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvEssay;

  @NonNull
  public final TextView tvBtnVip;

  @Bindable
  protected PractiseEssayListActivity.OnClickProxy mClick;

  /**
   * The fields are assigned in declaration order, and the toolbar binding is registered as
   * contained right after it is assigned.
   */
  protected ActivityEssayReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHead, ImageView imgVipLayout, IncludeToolbarBinding includeToolbar,
      RecyclerView rvEssay, TextView tvBtnVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.imgVipLayout = imgVipLayout;
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.rvEssay = rvEssay;
    this.tvBtnVip = tvBtnVip;
  }

  /**
   * The subclass must implement this; nothing in this class writes mClick.
   */
  public abstract void setClick(@Nullable PractiseEssayListActivity.OnClickProxy click);

  @Nullable
  public PractiseEssayListActivity.OnClickProxy getClick() {
    // Returns null before any proxy has been set, or after setClick was given null.
    return mClick;
  }

  @NonNull
  public static ActivityEssayReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEssayReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEssayReadBinding>inflateInternal(inflater, R.layout.activity_essay_read, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEssayReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEssayReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller has to add the returned root view to a
    // container.
    return ViewDataBinding.<ActivityEssayReadBinding>inflateInternal(inflater, R.layout.activity_essay_read, null, false, component);
  }

  public static ActivityEssayReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEssayReadBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the bind that works from the layout id; the view should come from
    // activity_essay_read.
    return (ActivityEssayReadBinding)bind(component, view, R.layout.activity_essay_read);
  }
}
