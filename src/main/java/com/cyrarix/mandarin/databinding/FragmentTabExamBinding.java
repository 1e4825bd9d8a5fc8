/*
 * Declares the typed binding for the exam tab: the VIP icon and three included card bindings
 * (simulation, paper and record), plus a bindable click proxy. The subclass implements setClick,
 * which hands the proxy to each card and to the click listeners it attaches. The static factories
 * inflate fragment_tab_exam or wrap an inflated view through the data binding runtime, which
 * returns the concrete subclass.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;
import com.cyrarix.mandarin.ui.fragments.TabExamFragment;

/**
 * Binding for the fragment_tab_exam layout: the VIP icon, the simulation, paper and record card
 * includes, plus a click handler variable that is passed on to the three cards.
 */
public abstract class FragmentTabExamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final IncludeExamItemPaperBinding includeExamItemPaper;

  @NonNull
  public final IncludeExamItemRecordBinding includeExamItemRecord;

  @NonNull
  public final IncludeExamItemSimulationBinding includeExamItemSimulation;

  @Bindable
  protected TabExamFragment.OnClickProxy mClick;

  protected FragmentTabExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgVip, IncludeExamItemPaperBinding includeExamItemPaper,
      IncludeExamItemRecordBinding includeExamItemRecord,
      IncludeExamItemSimulationBinding includeExamItemSimulation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgVip = imgVip;
    this.includeExamItemPaper = includeExamItemPaper;
    // Each card binding is registered as a child, so the parent's lifecycle owner and rebinding
    // also reach it. Each registration follows the assignment of its field.
    setContainedBinding(this.includeExamItemPaper);
    this.includeExamItemRecord = includeExamItemRecord;
    setContainedBinding(this.includeExamItemRecord);
    this.includeExamItemSimulation = includeExamItemSimulation;
    setContainedBinding(this.includeExamItemSimulation);
  }

  /**
   * Implementations store the proxy, mark it dirty and schedule a rebind; passing null makes the
   * clicks do nothing.
   */
  public abstract void setClick(@Nullable TabExamFragment.OnClickProxy click);

  @Nullable
  public TabExamFragment.OnClickProxy getClick() {
    // Returns the last proxy given to setClick, or null if none was set.
    return mClick;
  }

  @NonNull
  public static FragmentTabExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentTabExamBinding>inflateInternal(inflater, R.layout.fragment_tab_exam, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and therefore no parent layout parameters.
    return ViewDataBinding.<FragmentTabExamBinding>inflateInternal(inflater, R.layout.fragment_tab_exam, null, false, component);
  }

  public static FragmentTabExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from fragment_tab_exam.
    return (FragmentTabExamBinding)bind(component, view, R.layout.fragment_tab_exam);
  }
}
