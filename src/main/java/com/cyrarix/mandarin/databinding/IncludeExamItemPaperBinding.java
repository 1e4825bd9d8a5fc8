/*
 * Declares the typed binding for the include_exam_item_paper card, exposing its progress bar and
 * progress text and holding a click-proxy variable. Its static inflate and bind factories resolve
 * to R.layout.include_exam_item_paper. The concrete subclass implements setClick and routes a
 * click on the card root to the proxy.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;
import com.cyrarix.mandarin.ui.fragments.TabExamFragment;

/**
 * Binding for the include_exam_item_paper card: the paper progress bar and text, plus a click
 * handler variable.
 */
public abstract class IncludeExamItemPaperBinding extends ViewDataBinding {
  /**
   * These two views are exposed for callers to set directly; the binding itself writes nothing to
   * them.
   */
  @NonNull
  public final ProgressBar progressPaper;

  @NonNull
  public final TextView tvProgressPaper;

  /**
   * The subclass callback reads this field at click time, so a new value set here applies to the
   * next click.
   */
  @Bindable
  protected TabExamFragment.OnClickProxy mClick;

  protected IncludeExamItemPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressPaper, TextView tvProgressPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressPaper = progressPaper;
    this.tvProgressPaper = tvProgressPaper;
  }

  /**
   * The subclass stores the proxy, marks flag 0 dirty and schedules a rebind.
   */
  public abstract void setClick(@Nullable TabExamFragment.OnClickProxy click);

  @Nullable
  public TabExamFragment.OnClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static IncludeExamItemPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeExamItemPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeExamItemPaperBinding>inflateInternal(inflater, R.layout.include_exam_item_paper, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeExamItemPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeExamItemPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<IncludeExamItemPaperBinding>inflateInternal(inflater, R.layout.include_exam_item_paper, null, false, component);
  }

  public static IncludeExamItemPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeExamItemPaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from include_exam_item_paper.
    return (IncludeExamItemPaperBinding)bind(component, view, R.layout.include_exam_item_paper);
  }
}
