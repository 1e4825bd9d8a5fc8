/*
 * Declares the typed views of the second multisyllable practise layout: recording-bottom and
 * toolbar included bindings, a content RecyclerView and a NestedScrollView. It offers static
 * inflate and bind factories. All inflate overloads reach inflateInternal with
 * activity_practise_multisyllable2, and the shorter overloads pass the default binding component.
 * The constructor assigns the four fields and registers both included bindings with
 * setContainedBinding, so their updates reach this parent.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;

public abstract class ActivityPractiseMultisyllable2Binding extends ViewDataBinding {
  /**
   * Kept as a binding object, so the recording bar's inner views are reached through it rather
   * than by lookup.
   */
  @NonNull
  public final IncludeRecordingBottomBinding includeRecordingBottom;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final NestedScrollView scrollView;

  protected ActivityPractiseMultisyllable2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeRecordingBottomBinding includeRecordingBottom,
      IncludeToolbarBinding includeToolbar, RecyclerView rvContent, NestedScrollView scrollView) {
    // The local field count is passed to ViewDataBinding; the concrete subclass gives 2, one per
    // included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRecordingBottom = includeRecordingBottom;
    // Registering makes this the parent of the recording bar's binding; the toolbar gets the same
    // treatment below.
    setContainedBinding(this.includeRecordingBottom);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.rvContent = rvContent;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ActivityPractiseMultisyllable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot controls whether the new tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other variants of inflate method or manually cast component to DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPractiseMultisyllable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPractiseMultisyllable2Binding>inflateInternal(inflater, R.layout.activity_practise_multisyllable2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPractiseMultisyllable2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the detached deprecated overload, but supplies the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other variants of inflate method or manually cast component to DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPractiseMultisyllable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree that the caller must add.
    return ViewDataBinding.<ActivityPractiseMultisyllable2Binding>inflateInternal(inflater, R.layout.activity_practise_multisyllable2, null, false, component);
  }

  public static ActivityPractiseMultisyllable2Binding bind(@NonNull View view) {
    // Binds an already-inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other variants of bind method or manually cast component to DataBindingComponent.
   */
  @Deprecated
  public static ActivityPractiseMultisyllable2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id to pick the binding class for the view, then casts the result.
    return (ActivityPractiseMultisyllable2Binding)bind(component, view, R.layout.activity_practise_multisyllable2);
  }
}
