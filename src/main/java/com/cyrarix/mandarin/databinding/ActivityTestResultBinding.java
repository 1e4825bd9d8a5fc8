/*
 * Abstract binding for the test-result layout. It exposes five includes as public fields: the
 * toolbar, the result head, and three play controls. It also exposes three RecyclerViews for the
 * single-syllable, multi-syllable and essay sections. The constructor stores each include and
 * registers it as a child. The static inflate and bind overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the @Deprecated overloads for
 * R.layout.activity_test_result.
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
 * Binding for the activity_test_result layout: the toolbar and result head includes, and one list
 * with a play control include for each of the three sections.
 */
public abstract class ActivityTestResultBinding extends ViewDataBinding {
  /**
   * The three play fields share one binding type and are told apart only by which field holds
   * them.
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
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvEssay;

  @NonNull
  public final RecyclerView rvMultiSyllable;

  @NonNull
  public final RecyclerView rvSingleSyllable;

  /**
   * Parameters arrive in alphabetical field order, so callers must match each play binding to its
   * section by position.
   */
  protected ActivityTestResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludePractiseResultBottomPlayBinding includePlayEssay,
      IncludePractiseResultBottomPlayBinding includePlayMultiSyllable,
      IncludePractiseResultBottomPlayBinding includePlaySingleSyllable,
      IncludeTestResultHeadBinding includeTestResultHead, IncludeToolbarBinding includeToolbar,
      RecyclerView rvEssay, RecyclerView rvMultiSyllable, RecyclerView rvSingleSyllable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePlayEssay = includePlayEssay;
    // Each include is registered as a child right after it is stored, five in all, so each one's
    // rebind requests are routed through this binding.
    setContainedBinding(this.includePlayEssay);
    this.includePlayMultiSyllable = includePlayMultiSyllable;
    setContainedBinding(this.includePlayMultiSyllable);
    this.includePlaySingleSyllable = includePlaySingleSyllable;
    setContainedBinding(this.includePlaySingleSyllable);
    this.includeTestResultHead = includeTestResultHead;
    setContainedBinding(this.includeTestResultHead);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.rvEssay = rvEssay;
    this.rvMultiSyllable = rvMultiSyllable;
    this.rvSingleSyllable = rvSingleSyllable;
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<ActivityTestResultBinding>inflateInternal(inflater, R.layout.activity_test_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned detached and without parent layout parameters.
    return ViewDataBinding.<ActivityTestResultBinding>inflateInternal(inflater, R.layout.activity_test_result, null, false, component);
  }

  public static ActivityTestResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for an already inflated view to this type.
    return (ActivityTestResultBinding)bind(component, view, R.layout.activity_test_result);
  }
}
