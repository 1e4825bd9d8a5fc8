/*
 * Abstract binding for the paper-list layout that holds the toolbar binding, the progress bar, the
 * progress text and the paper RecyclerView as non-null fields. Static inflate and bind helpers
 * resolve to ViewDataBinding for R.layout.activity_paper_list and create the concrete
 * implementation. They use the default DataBindingComponent when none is given.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;

/**
 * Binding for the activity_paper_list layout: the toolbar include, the overall progress bar and
 * text, and the paper list.
 */
public abstract class ActivityPaperListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvProgress;

  protected ActivityPaperListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, ProgressBar progress, RecyclerView rvContent,
      TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // The included toolbar is registered as a contained binding, so it follows this binding's
    // rebinds and lifecycle owner.
    setContainedBinding(this.includeToolbar);
    this.progress = progress;
    this.rvContent = rvContent;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static ActivityPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, with attachToRoot true, becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaperListBinding>inflateInternal(inflater, R.layout.activity_paper_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityPaperListBinding>inflateInternal(inflater, R.layout.activity_paper_list, null, false, component);
  }

  public static ActivityPaperListBinding bind(@NonNull View view) {
    // Binds an already inflated view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaperListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_paper_list.
    return (ActivityPaperListBinding)bind(component, view, R.layout.activity_paper_list);
  }
}
