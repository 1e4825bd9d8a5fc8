/*
 * Declares the typed binding for the fragment_tab_practise layout, which holds the three nested
 * card bindings and a click-proxy variable. Its static inflate and bind factories all resolve to
 * R.layout.fragment_tab_practise. The concrete subclass fills the fields from the mapped view
 * array and implements setClick, which pushes the proxy down into each nested card binding on the
 * next binding pass.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;
import com.cyrarix.mandarin.ui.fragments.TabPractiseFragment;

/**
 * Binding for the fragment_tab_practise layout: the three card group includes, plus a click
 * handler variable that is passed on to them.
 */
public abstract class FragmentTabPractiseBinding extends ViewDataBinding {
  /**
   * Like the other two includes, this binding is registered in the constructor as contained in
   * this parent, so its rebind requests are routed through the parent binding.
   */
  @NonNull
  public final IncludeIndexItemErrorBinding includeIndexItemError;

  @NonNull
  public final IncludeIndexItemSpecialPractiseBinding includeIndexItemSpecialPractise;

  @NonNull
  public final IncludeIndexItemSydPractiseBinding includeIndexItemSydPractise;

  /**
   * Backing field for getClick, written only by the subclass's setClick; while it is null, the
   * nested cards are handed null.
   */
  @Bindable
  protected TabPractiseFragment.OnClickProxy mClick;

  /**
   * Parameter order (error, special practise, syd practise) must match the casts in the subclass
   * constructor, which read slots 4, 2 and 3.
   */
  protected FragmentTabPractiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeIndexItemErrorBinding includeIndexItemError,
      IncludeIndexItemSpecialPractiseBinding includeIndexItemSpecialPractise,
      IncludeIndexItemSydPractiseBinding includeIndexItemSydPractise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeIndexItemError = includeIndexItemError;
    setContainedBinding(this.includeIndexItemError);
    this.includeIndexItemSpecialPractise = includeIndexItemSpecialPractise;
    setContainedBinding(this.includeIndexItemSpecialPractise);
    this.includeIndexItemSydPractise = includeIndexItemSydPractise;
    setContainedBinding(this.includeIndexItemSydPractise);
  }

  /**
   * The concrete binding stores the proxy, marks the click flag dirty and schedules a rebind, so
   * the value reaches the nested cards on the next pass.
   */
  public abstract void setClick(@Nullable TabPractiseFragment.OnClickProxy click);

  @Nullable
  public TabPractiseFragment.OnClickProxy getClick() {
    return mClick;
  }

  /**
   * Delegates with the default binding component; attachToRoot decides whether the inflated view
   * is added to root.
   */
  @NonNull
  public static FragmentTabPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabPractiseBinding>inflateInternal(inflater, R.layout.fragment_tab_practise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabPractiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<FragmentTabPractiseBinding>inflateInternal(inflater, R.layout.fragment_tab_practise, null, false, component);
  }

  public static FragmentTabPractiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabPractiseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_tab_practise.
    return (FragmentTabPractiseBinding)bind(component, view, R.layout.fragment_tab_practise);
  }
}
