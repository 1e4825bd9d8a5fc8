/*
 * Declares the typed fields for the activity_practise_essay2 layout, with the usual inflate and
 * bind factories. The fields are two nested bindings, for the toolbar and the recording bottom
 * bar, plus the essay text. The constructor registers both nested bindings as contained bindings.
 * Every factory hands the layout id to ViewDataBinding, using DataBindingUtil's default component
 * when the caller supplies none.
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
 * Binding for the activity_practise_essay2 layout: the toolbar include, the essay text and the
 * recording bottom include.
 */
public abstract class ActivityPractiseEssay2Binding extends ViewDataBinding {
  @NonNull
  public final IncludeRecordingBottomBinding includeRecordingBottom;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView tvContent;

  protected ActivityPractiseEssay2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeRecordingBottomBinding includeRecordingBottom,
      IncludeToolbarBinding includeToolbar, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRecordingBottom = includeRecordingBottom;
    // Each include is registered right after it is stored; the subclass treats the recording
    // bottom as local field 1 and the toolbar as field 0.
    setContainedBinding(this.includeRecordingBottom);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActivityPractiseEssay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseEssay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // params from it.
    return ViewDataBinding.<ActivityPractiseEssay2Binding>inflateInternal(inflater, R.layout.activity_practise_essay2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPractiseEssay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseEssay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent view.
    return ViewDataBinding.<ActivityPractiseEssay2Binding>inflateInternal(inflater, R.layout.activity_practise_essay2, null, false, component);
  }

  public static ActivityPractiseEssay2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPractiseEssay2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view built from activity_practise_essay2.
    return (ActivityPractiseEssay2Binding)bind(component, view, R.layout.activity_practise_essay2);
  }
}
