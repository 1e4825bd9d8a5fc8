/*
 * Holds the typed views of the second monosyllable practise layout: recording-bottom and toolbar
 * included bindings, a content RecyclerView, a NestedScrollView and a description label. It
 * exposes static inflate and bind factories. Each inflate path resolves to inflateInternal with
 * activity_practise_monosyllable2, and the shorter overloads add the default binding component.
 * The constructor assigns the fields and registers both included bindings as contained bindings,
 * so their changes and lifecycle reach this parent.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;

public abstract class ActivityPractiseMonosyllable2Binding extends ViewDataBinding {
  /**
   * The recording bar is reached through its own binding type, which gives access to that layout's
   * views.
   */
  @NonNull
  public final IncludeRecordingBottomBinding includeRecordingBottom;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  protected ActivityPractiseMonosyllable2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeRecordingBottomBinding includeRecordingBottom,
      IncludeToolbarBinding includeToolbar, RecyclerView rvContent, NestedScrollView scrollView,
      TextView tvDesc) {
    // The local field count is forwarded to ViewDataBinding; the subclass supplies 2, one slot per
    // included binding it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRecordingBottom = includeRecordingBottom;
    // Must run after the field is assigned, because it registers that same instance; the toolbar
    // is registered the same way below.
    setContainedBinding(this.includeRecordingBottom);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.rvContent = rvContent;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ActivityPractiseMonosyllable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used, and attachToRoot decides whether the inflated tree joins
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other variants of inflate method or manually cast component to DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPractiseMonosyllable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPractiseMonosyllable2Binding>inflateInternal(inflater, R.layout.activity_practise_monosyllable2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPractiseMonosyllable2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other variants of inflate method or manually cast component to DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPractiseMonosyllable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<ActivityPractiseMonosyllable2Binding>inflateInternal(inflater, R.layout.activity_practise_monosyllable2, null, false, component);
  }

  public static ActivityPractiseMonosyllable2Binding bind(@NonNull View view) {
    // Wraps a view that already holds this layout instead of inflating, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other variants of bind method or manually cast component to DataBindingComponent.
   */
  @Deprecated
  public static ActivityPractiseMonosyllable2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding class to build for the view, and the result is cast
    // to this type.
    return (ActivityPractiseMonosyllable2Binding)bind(component, view, R.layout.activity_practise_monosyllable2);
  }
}
