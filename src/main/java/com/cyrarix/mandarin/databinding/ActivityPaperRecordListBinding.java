/*
 * Declares the typed fields for the activity_paper_record_list layout, which are the toolbar
 * binding and the record list, and the static factories that build them. Each inflate or bind
 * overload ends in a ViewDataBinding call that carries the layout id, and the returned subclass
 * fills the fields through the protected constructor. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;

/**
 * Binding for the activity_paper_record_list layout: the toolbar include and the record list.
 */
public abstract class ActivityPaperRecordListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvContent;

  protected ActivityPaperRecordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding includeToolbar, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Registering the toolbar as a contained binding ties it to this one, so its changes reach
    // this binding.
    setContainedBinding(this.includeToolbar);
    this.rvContent = rvContent;
  }

  @NonNull
  public static ActivityPaperRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout against root. When attachToRoot is false, the view only takes its layout
    // params from root and is not added to it.
    return ViewDataBinding.<ActivityPaperRecordListBinding>inflateInternal(inflater, R.layout.activity_paper_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaperRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the root view gets no parent layout params.
    return ViewDataBinding.<ActivityPaperRecordListBinding>inflateInternal(inflater, R.layout.activity_paper_record_list, null, false, component);
  }

  public static ActivityPaperRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaperRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_paper_record_list.
    return (ActivityPaperRecordListBinding)bind(component, view, R.layout.activity_paper_record_list);
  }
}
