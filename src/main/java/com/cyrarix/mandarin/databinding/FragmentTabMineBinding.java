/*
 * Declares the typed binding for the "mine" tab: the user avatar and name, the VIP block with its
 * description and button, and the settings RecyclerView, plus a bindable click proxy. The subclass
 * implements setClick and sends clicks from its views to that proxy. The static factories inflate
 * fragment_tab_mine or wrap an inflated view through the data binding runtime. No include is
 * declared, so no child bindings are registered in the constructor.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;
import com.cyrarix.mandarin.ui.fragments.TabMineFragment;

/**
 * Binding for the fragment_tab_mine layout: the user header, the VIP block and the settings list,
 * plus a click handler variable.
 */
public abstract class FragmentTabMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final LinearLayout layoutVip;

  @NonNull
  public final RecyclerView rvMineSetting;

  @NonNull
  public final TextView tvBtnVip;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipDesc;

  @Bindable
  protected TabMineFragment.OnClickProxy mClick;

  protected FragmentTabMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgUserHead, LinearLayout layoutVip, RecyclerView rvMineSetting, TextView tvBtnVip,
      TextView tvUserName, TextView tvVipDesc) {
    // The superclass keeps the component and root. The parameters arrive in alphabetical order,
    // and the subclass picks the matching slot for each.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUserHead = imgUserHead;
    this.layoutVip = layoutVip;
    this.rvMineSetting = rvMineSetting;
    this.tvBtnVip = tvBtnVip;
    this.tvUserName = tvUserName;
    this.tvVipDesc = tvVipDesc;
  }

  /**
   * Implementations store the proxy, mark it dirty and schedule a rebind; null turns the clicks
   * into no-ops.
   */
  public abstract void setClick(@Nullable TabMineFragment.OnClickProxy click);

  @Nullable
  public TabMineFragment.OnClickProxy getClick() {
    // Returns the last value passed to setClick, or null before any call.
    return mClick;
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only contributes layout parameters.
    return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: no layout parameters from a parent and no attaching.
    return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, null, false, component);
  }

  public static FragmentTabMineBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from fragment_tab_mine.
    return (FragmentTabMineBinding)bind(component, view, R.layout.fragment_tab_mine);
  }
}
