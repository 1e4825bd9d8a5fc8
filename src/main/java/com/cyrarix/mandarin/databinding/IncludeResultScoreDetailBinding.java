/*
 * Entry points for creating or attaching the score-detail binding. The inflate overloads read
 * include_result_score_detail through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it, so both paths end in
 * the same call.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;

/**
 * Binding for the include_result_score_detail layout, which has no views with ids.
 */
public abstract class IncludeResultScoreDetailBinding extends ViewDataBinding {
  protected IncludeResultScoreDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count is the number of observable fields the subclass watches; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeResultScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeResultScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeResultScoreDetailBinding>inflateInternal(inflater, R.layout.include_result_score_detail, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeResultScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeResultScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the view unattached, so the caller must add the
    // root to a hierarchy itself.
    return ViewDataBinding.<IncludeResultScoreDetailBinding>inflateInternal(inflater, R.layout.include_result_score_detail, null, false, component);
  }

  public static IncludeResultScoreDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeResultScoreDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.include_result_score_detail on the given view and casts it
    // to this type.
    return (IncludeResultScoreDetailBinding)bind(component, view, R.layout.include_result_score_detail);
  }
}
