/*
 * Holds typed references to the views of the activity_practise_multisyllable layout, and builds
 * that holder either by inflating the layout or by binding to a view already inflated from it.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this
 * layout id, using DataBindingUtil's default component when the caller gives none. The toolbar and
 * bottom-control includes are kept as bindings of their own and linked to this one as contained
 * bindings.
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

/**
 * Abstract: the subclass maps the view tree and passes the found views in, and each field is final
 * and set once in the constructor.
 */
public abstract class ActivityPractiseMultisyllableBinding extends ViewDataBinding {
  @NonNull
  public final IncludePagePractiseBottomControlBinding includePagePractiseBottomControl;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvSyll;

  @NonNull
  public final NestedScrollView scrollView;

  protected ActivityPractiseMultisyllableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludePagePractiseBottomControlBinding includePagePractiseBottomControl,
      IncludeToolbarBinding includeToolbar, RecyclerView rvSyll, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePagePractiseBottomControl = includePagePractiseBottomControl;
    // Links the included binding to this one, so that its rebind requests go through this parent
    // rather than running on their own.
    setContainedBinding(this.includePagePractiseBottomControl);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.rvSyll = rvSyll;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ActivityPractiseMultisyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the overload below, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseMultisyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityPractiseMultisyllableBinding>inflateInternal(inflater, R.layout.activity_practise_multisyllable, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPractiseMultisyllableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseMultisyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the new root gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ActivityPractiseMultisyllableBinding>inflateInternal(inflater, R.layout.activity_practise_multisyllable, null, false, component);
  }

  public static ActivityPractiseMultisyllableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPractiseMultisyllableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view by this layout id and casts it, so the view must come from
    // activity_practise_multisyllable.
    return (ActivityPractiseMultisyllableBinding)bind(component, view, R.layout.activity_practise_multisyllable);
  }
}
