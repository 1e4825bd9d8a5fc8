/*
 * Gives typed access to the views of the activity_test_record_result layout: a back image, three
 * lists with their type labels, and four included bindings, one head section and three play bars
 * built from the same included layout. Static inflate and bind methods create or attach the
 * binding. The inflate overloads reach inflateInternal with this layout's id, and the bind
 * overloads reach ViewDataBinding.bind, with the component-less variants filling in
 * DataBindingUtil's default component. A concrete subclass finds every view and passes them to the
 * protected constructor, so the fields are fixed once the binding exists.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;

public abstract class ActivityTestRecordResultBinding extends ViewDataBinding {
  /**
   * The three play bars share the type IncludePractiseResultBottomPlayBinding, so only the field
   * name tells the essay, multi-syllable and single-syllable bars apart. Each is a separate
   * instance of the same included layout.
   */
  @NonNull
  public final IncludePractiseResultBottomPlayBinding includePlayEssay;

  @NonNull
  public final IncludePractiseResultBottomPlayBinding includePlayMultiSyllable;

  @NonNull
  public final IncludePractiseResultBottomPlayBinding includePlaySingleSyllable;

  @NonNull
  public final IncludeTestResultHeadBinding includeTestResultHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvEssay;

  @NonNull
  public final RecyclerView rvMultiSyllable;

  @NonNull
  public final RecyclerView rvSingleSyllable;

  @NonNull
  public final TextView tvEssayType;

  @NonNull
  public final TextView tvMultisyllableType;

  @NonNull
  public final TextView tvSingeleType;

  /**
   * Parameters arrive in field order, not layout order. Each of the four included bindings is
   * registered through setContainedBinding right after it is assigned, which makes this binding
   * its container. The image, lists and labels are just stored. _localFieldCount sets how many
   * observable slots the base reserves.
   */
  protected ActivityTestRecordResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludePractiseResultBottomPlayBinding includePlayEssay,
      IncludePractiseResultBottomPlayBinding includePlayMultiSyllable,
      IncludePractiseResultBottomPlayBinding includePlaySingleSyllable,
      IncludeTestResultHeadBinding includeTestResultHead, ImageView ivBack, RecyclerView rvEssay,
      RecyclerView rvMultiSyllable, RecyclerView rvSingleSyllable, TextView tvEssayType,
      TextView tvMultisyllableType, TextView tvSingeleType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePlayEssay = includePlayEssay;
    setContainedBinding(this.includePlayEssay);
    this.includePlayMultiSyllable = includePlayMultiSyllable;
    setContainedBinding(this.includePlayMultiSyllable);
    this.includePlaySingleSyllable = includePlaySingleSyllable;
    setContainedBinding(this.includePlaySingleSyllable);
    this.includeTestResultHead = includeTestResultHead;
    setContainedBinding(this.includeTestResultHead);
    this.ivBack = ivBack;
    this.rvEssay = rvEssay;
    this.rvMultiSyllable = rvMultiSyllable;
    this.rvSingleSyllable = rvSingleSyllable;
    this.tvEssayType = tvEssayType;
    this.tvMultisyllableType = tvMultisyllableType;
    this.tvSingeleType = tvSingeleType;
  }

  @NonNull
  public static ActivityTestRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and calls the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_test_record_result, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTestRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library inflates activity_test_record_result and builds the concrete binding. When
    // attachToParent is false, a non-null parent still provides the root's layout params through
    // LayoutInflater.
    return ViewDataBinding.<ActivityTestRecordResultBinding>inflateInternal(inflater, R.layout.activity_test_record_result, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTestRecordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_test_record_result, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTestRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching give a detached root without parent-derived layout params.
    return ViewDataBinding.<ActivityTestRecordResultBinding>inflateInternal(inflater, R.layout.activity_test_record_result, null, false, component);
  }

  public static ActivityTestRecordResultBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTestRecordResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding the library finds or creates for this layout id. The cast assumes the
    // view is the root of activity_test_record_result.
    return (ActivityTestRecordResultBinding)bind(component, view, R.layout.activity_test_record_result);
  }
}
