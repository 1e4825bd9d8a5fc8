/*
 * Declares the typed binding for the include_index_item_special_practise layout. It exposes no
 * views, only a click handler variable of the practise tab's proxy type, and leaves setClick and
 * rebinding to a concrete subclass. inflate builds the view tree from
 * R.layout.include_index_item_special_practise, and bind wraps a view already inflated from it.
 * Each overload without a component forwards DataBindingUtil.getDefaultComponent() to the one that
 * takes it.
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
 * Binding for the include_index_item_special_practise cards, with a click handler variable.
 */
public abstract class IncludeIndexItemSpecialPractiseBinding extends ViewDataBinding {
  /**
   * Null until setClick runs. The subclass reads it on each tap of the layout's clickable items,
   * and a null value means taps are ignored.
   */
  @Bindable
  protected TabPractiseFragment.OnClickProxy mClick;

  /**
   * No view fields are passed, because this layout exposes none. _localFieldCount is handed to
   * ViewDataBinding.
   */
  protected IncludeIndexItemSpecialPractiseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClick(@Nullable TabPractiseFragment.OnClickProxy click);

  @Nullable
  public TabPractiseFragment.OnClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static IncludeIndexItemSpecialPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeIndexItemSpecialPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the card to root. false uses root only for layout parameters.
    return ViewDataBinding.<IncludeIndexItemSpecialPractiseBinding>inflateInternal(inflater, R.layout.include_index_item_special_practise, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeIndexItemSpecialPractiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeIndexItemSpecialPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout parameters.
    return ViewDataBinding.<IncludeIndexItemSpecialPractiseBinding>inflateInternal(inflater, R.layout.include_index_item_special_practise, null, false, component);
  }

  public static IncludeIndexItemSpecialPractiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeIndexItemSpecialPractiseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from include_index_item_special_practise.
    return (IncludeIndexItemSpecialPractiseBinding)bind(component, view, R.layout.include_index_item_special_practise);
  }
}
