/*
 * Exposes the views of the activity_test_monosyllable layout as typed public fields, including the
 * bindings of its two included layouts, and offers static inflate and bind entry points. Every
 * inflate overload ends in inflateInternal with this layout's id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument supply DataBindingUtil's
 * default component. A concrete subclass finds the views and hands them to the protected
 * constructor, so the fields are filled once and never change.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;

public abstract class ActivityTestMonosyllableBinding extends ViewDataBinding {
  @NonNull
  public final IncludeRecordingBottomBinding includeRecordingBottom;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTestTitle;

  @NonNull
  public final TextView tvTimer;

  /**
   * The subclass passes views it has already located in the inflated tree. Each included binding
   * is passed to setContainedBinding straight after it is stored, which registers it with this
   * binding as its container. The plain views need no such link. _localFieldCount tells the base
   * class how many observable slots to reserve.
   */
  protected ActivityTestMonosyllableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeRecordingBottomBinding includeRecordingBottom, IncludeToolbarBinding includeToolbar,
      RecyclerView rvContent, TextView tvPrompt, TextView tvTestTitle, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRecordingBottom = includeRecordingBottom;
    setContainedBinding(this.includeRecordingBottom);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.rvContent = rvContent;
    this.tvPrompt = tvPrompt;
    this.tvTestTitle = tvTestTitle;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public static ActivityTestMonosyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the four-argument form with the default component, so callers that never set a
    // component still get the one DataBindingUtil holds.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_test_monosyllable, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTestMonosyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library inflates the layout and builds the matching concrete binding. When
    // attachToParent is false, a non-null parent is still used by LayoutInflater to create the
    // root's layout params.
    return ViewDataBinding.<ActivityTestMonosyllableBinding>inflateInternal(inflater, R.layout.activity_test_monosyllable, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTestMonosyllableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_test_monosyllable, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTestMonosyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the root detached, and no parent supplies its
    // layout params.
    return ViewDataBinding.<ActivityTestMonosyllableBinding>inflateInternal(inflater, R.layout.activity_test_monosyllable, null, false, component);
  }

  public static ActivityTestMonosyllableBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component, the same way the inflate
    // overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTestMonosyllableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns the binding for this layout id on the given view, and the cast assumes
    // that view is the root of activity_test_monosyllable.
    return (ActivityTestMonosyllableBinding)bind(component, view, R.layout.activity_test_monosyllable);
  }
}
