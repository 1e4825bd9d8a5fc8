/*
 * Holds typed references to the views of the activity_practise_singlesyllable layout: a scroll
 * view, a RecyclerView, and the included toolbar and bottom-control layouts. Inflating the layout
 * or binding an existing view of it yields this holder. Every overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id, and the shorter ones supply DataBindingUtil's
 * default component. The two includes are linked to this binding as contained bindings.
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
 * Abstract: the subclass finds each view and passes it in, and the fields are final once the
 * constructor ends.
 */
public abstract class ActivityPractiseSinglesyllableBinding extends ViewDataBinding {
  @NonNull
  public final IncludePagePractiseBottomControlBinding includePagePractiseBottomControl;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvSyll;

  @NonNull
  public final NestedScrollView scrollView;

  protected ActivityPractiseSinglesyllableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludePagePractiseBottomControlBinding includePagePractiseBottomControl,
      IncludeToolbarBinding includeToolbar, RecyclerView rvSyll, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePagePractiseBottomControl = includePagePractiseBottomControl;
    // Makes this binding the container of the bottom-control binding, which sends that child's
    // rebind requests through this parent.
    setContainedBinding(this.includePagePractiseBottomControl);
    this.includeToolbar = includeToolbar;
    // The toolbar binding is linked the same way.
    setContainedBinding(this.includeToolbar);
    this.rvSyll = rvSyll;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ActivityPractiseSinglesyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseSinglesyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes attachToRoot on unchanged: false uses root only for layout parameters, and true also
    // adds the view to it.
    return ViewDataBinding.<ActivityPractiseSinglesyllableBinding>inflateInternal(inflater, R.layout.activity_practise_singlesyllable, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPractiseSinglesyllableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseSinglesyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityPractiseSinglesyllableBinding>inflateInternal(inflater, R.layout.activity_practise_singlesyllable, null, false, component);
  }

  public static ActivityPractiseSinglesyllableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPractiseSinglesyllableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts what the lookup returns for this layout id, so the view has to be a root of
    // activity_practise_singlesyllable.
    return (ActivityPractiseSinglesyllableBinding)bind(component, view, R.layout.activity_practise_singlesyllable);
  }
}
