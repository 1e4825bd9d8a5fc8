/*
 * Declares the typed binding for the include_exam_item_simulation layout. It exposes no views,
 * only a click handler variable read through getClick, and leaves setClick and rebinding to a
 * concrete subclass. inflate builds the view tree from R.layout.include_exam_item_simulation, and
 * bind wraps a view already inflated from it. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the overload that takes it.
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
import com.cyrarix.mandarin.ui.fragments.TabExamFragment;

/**
 * Binding for the include_exam_item_simulation card, with a click handler variable.
 */
public abstract class IncludeExamItemSimulationBinding extends ViewDataBinding {
  /**
   * Null until setClick is called. The subclass reads it when the card is tapped, so a null value
   * means taps are ignored.
   */
  @Bindable
  protected TabExamFragment.OnClickProxy mClick;

  /**
   * No child views are passed in, because this layout binds only its root. _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected IncludeExamItemSimulationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClick(@Nullable TabExamFragment.OnClickProxy click);

  @Nullable
  public TabExamFragment.OnClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static IncludeExamItemSimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeExamItemSimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the card is not added to
    // it.
    return ViewDataBinding.<IncludeExamItemSimulationBinding>inflateInternal(inflater, R.layout.include_exam_item_simulation, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeExamItemSimulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeExamItemSimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root carries no parent layout parameters.
    return ViewDataBinding.<IncludeExamItemSimulationBinding>inflateInternal(inflater, R.layout.include_exam_item_simulation, null, false, component);
  }

  public static IncludeExamItemSimulationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeExamItemSimulationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from include_exam_item_simulation.
    return (IncludeExamItemSimulationBinding)bind(component, view, R.layout.include_exam_item_simulation);
  }
}
