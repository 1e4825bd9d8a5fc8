/*
 * Declares the typed binding for the include_index_item_syd_practise layout. It exposes no views
 * and one click handler variable of the practise tab's proxy type, while setClick and rebinding
 * come from a concrete subclass. inflate builds the view tree from
 * R.layout.include_index_item_syd_practise, and bind wraps a view already inflated from it. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and delegate
 * to those that take one.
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
 * Binding for the include_index_item_syd_practise cards, with a click handler variable.
 */
public abstract class IncludeIndexItemSydPractiseBinding extends ViewDataBinding {
  /**
   * Null until setClick is called. The subclass reads it when a tap occurs, so a null value leaves
   * taps without effect.
   */
  @Bindable
  protected TabPractiseFragment.OnClickProxy mClick;

  /**
   * No view fields are passed, since this layout exposes none. _localFieldCount is forwarded to
   * ViewDataBinding.
   */
  protected IncludeIndexItemSydPractiseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClick(@Nullable TabPractiseFragment.OnClickProxy click);

  @Nullable
  public TabPractiseFragment.OnClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static IncludeIndexItemSydPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeIndexItemSydPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the card is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<IncludeIndexItemSydPractiseBinding>inflateInternal(inflater, R.layout.include_index_item_syd_practise, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeIndexItemSydPractiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeIndexItemSydPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the card is inflated detached and without parent layout parameters.
    return ViewDataBinding.<IncludeIndexItemSydPractiseBinding>inflateInternal(inflater, R.layout.include_index_item_syd_practise, null, false, component);
  }

  public static IncludeIndexItemSydPractiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeIndexItemSydPractiseBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // include_index_item_syd_practise.
    return (IncludeIndexItemSydPractiseBinding)bind(component, view, R.layout.include_index_item_syd_practise);
  }
}
