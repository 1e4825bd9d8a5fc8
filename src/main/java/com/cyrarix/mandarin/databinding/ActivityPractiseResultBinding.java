/*
 * Holds typed references to the views of the activity_practise_result layout: a back image, a
 * title text, a RecyclerView, and the included head and bottom-play layouts. It can inflate that
 * layout or wrap a view already inflated from it. All overloads reach ViewDataBinding's
 * inflateInternal or bind with this layout id, and the non-deprecated ones add DataBindingUtil's
 * default component. The two included bindings are linked as contained bindings of this one.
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

/**
 * Abstract: the subclass supplies every constructor argument after mapping the tree, and the
 * fields never change after construction.
 */
public abstract class ActivityPractiseResultBinding extends ViewDataBinding {
  @NonNull
  public final IncludePractiseResultBottomPlayBinding includePractiseResultBottomPlay;

  @NonNull
  public final IncludePractiseResultHeadBinding includePractiseResultHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvPractiseType;

  protected ActivityPractiseResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludePractiseResultBottomPlayBinding includePractiseResultBottomPlay,
      IncludePractiseResultHeadBinding includePractiseResultHead, ImageView ivBack,
      RecyclerView rvContent, TextView tvPractiseType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePractiseResultBottomPlay = includePractiseResultBottomPlay;
    // Makes this binding the container of the bottom-play binding, which routes that child's
    // rebind requests up through this parent.
    setContainedBinding(this.includePractiseResultBottomPlay);
    this.includePractiseResultHead = includePractiseResultHead;
    // The head binding is linked in the same way.
    setContainedBinding(this.includePractiseResultHead);
    this.ivBack = ivBack;
    this.rvContent = rvContent;
    this.tvPractiseType = tvPractiseType;
  }

  @NonNull
  public static ActivityPractiseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the inflated view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityPractiseResultBinding>inflateInternal(inflater, R.layout.activity_practise_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPractiseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityPractiseResultBinding>inflateInternal(inflater, R.layout.activity_practise_result, null, false, component);
  }

  public static ActivityPractiseResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPractiseResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of an activity_practise_result inflation, since the result
    // is cast to this type.
    return (ActivityPractiseResultBinding)bind(component, view, R.layout.activity_practise_result);
  }
}
