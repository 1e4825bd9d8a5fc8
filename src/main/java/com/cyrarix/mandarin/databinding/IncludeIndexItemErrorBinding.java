/*
 * Declares the typed binding for the include_index_item_error layout. It exposes no views and one
 * click handler variable of the practise tab's proxy type, and leaves setClick and rebinding to a
 * concrete subclass. inflate creates the view tree from R.layout.include_index_item_error, and
 * bind wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() along.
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
 * Binding for the include_index_item_error cards, with a click handler variable.
 */
public abstract class IncludeIndexItemErrorBinding extends ViewDataBinding {
  /**
   * Null until setClick runs. The subclass reads it whenever one of the layout's clickable items
   * is tapped.
   */
  @Bindable
  protected TabPractiseFragment.OnClickProxy mClick;

  /**
   * Takes no child views, since none of this layout's views are exposed as fields.
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected IncludeIndexItemErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClick(@Nullable TabPractiseFragment.OnClickProxy click);

  @Nullable
  public TabPractiseFragment.OnClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static IncludeIndexItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeIndexItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the card to root. false uses root only for layout parameters.
    return ViewDataBinding.<IncludeIndexItemErrorBinding>inflateInternal(inflater, R.layout.include_index_item_error, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeIndexItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeIndexItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the card is inflated detached.
    return ViewDataBinding.<IncludeIndexItemErrorBinding>inflateInternal(inflater, R.layout.include_index_item_error, null, false, component);
  }

  public static IncludeIndexItemErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeIndexItemErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from include_index_item_error for the cast to this type to hold.
    return (IncludeIndexItemErrorBinding)bind(component, view, R.layout.include_index_item_error);
  }
}
