/*
 * Abstract binding for the timed essay-test layout. It exposes the toolbar and recording-bottom
 * includes plus the countdown and essay TextViews. The static inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the @Deprecated overloads. Those
 * overloads inflate or bind R.layout.activity_test_essay.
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

import com.cyrarix.mandarin.R;

/**
 * Binding for the activity_test_essay layout: the toolbar include, the countdown, the essay text
 * and the recording bottom include.
 */
public abstract class ActivityTestEssayBinding extends ViewDataBinding {
  @NonNull
  public final IncludeRecordingBottomBinding includeRecordingBottom;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimer;

  protected ActivityTestEssayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeRecordingBottomBinding includeRecordingBottom, IncludeToolbarBinding includeToolbar,
      TextView tvContent, TextView tvTimer) {
    // The local field count comes from the subclass, one per include.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRecordingBottom = includeRecordingBottom;
    // Each include is registered as a child right after it is stored, so its rebind requests are
    // routed through this binding.
    setContainedBinding(this.includeRecordingBottom);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.tvContent = tvContent;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public static ActivityTestEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<ActivityTestEssayBinding>inflateInternal(inflater, R.layout.activity_test_essay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestEssayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is created detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityTestEssayBinding>inflateInternal(inflater, R.layout.activity_test_essay, null, false, component);
  }

  public static ActivityTestEssayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestEssayBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for an already inflated view to this type.
    return (ActivityTestEssayBinding)bind(component, view, R.layout.activity_test_essay);
  }
}
