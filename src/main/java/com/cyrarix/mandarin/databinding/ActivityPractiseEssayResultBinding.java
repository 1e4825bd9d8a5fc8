/*
 * Declares the typed views of the essay-result layout: two included bindings for the head and the
 * bottom play bar, a back image, a RecyclerView for content and a practise-type label. It also
 * offers static inflate and bind entry points. Every inflate overload ends in inflateInternal with
 * activity_practise_essay_result, and the overloads without a component fill in the default one.
 * The constructor stores the views and registers both included bindings as contained bindings.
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

public abstract class ActivityPractiseEssayResultBinding extends ViewDataBinding {
  /**
   * Stored as a binding, not a plain view, so callers can reach the bottom play bar's own views
   * through it.
   */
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

  protected ActivityPractiseEssayResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludePractiseResultBottomPlayBinding includePractiseResultBottomPlay,
      IncludePractiseResultHeadBinding includePractiseResultHead, ImageView ivBack,
      RecyclerView rvContent, TextView tvPractiseType) {
    // _localFieldCount tells ViewDataBinding how many observable slots to keep; the subclass
    // passes 2, one per included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.includePractiseResultBottomPlay = includePractiseResultBottomPlay;
    // Registering the contained binding lets the included layout's changes and lifecycle owner
    // reach this parent; the same is done for the head below.
    setContainedBinding(this.includePractiseResultBottomPlay);
    this.includePractiseResultHead = includePractiseResultHead;
    setContainedBinding(this.includePractiseResultHead);
    this.ivBack = ivBack;
    this.rvContent = rvContent;
    this.tvPractiseType = tvPractiseType;
  }

  @NonNull
  public static ActivityPractiseEssayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation with a parent: attachToRoot decides whether the new tree is added to root, and the
    // default component is supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseEssayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPractiseEssayResultBinding>inflateInternal(inflater, R.layout.activity_practise_essay_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPractiseEssayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseEssayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the tree is inflated detached and the
    // caller must add it to a container.
    return ViewDataBinding.<ActivityPractiseEssayResultBinding>inflateInternal(inflater, R.layout.activity_practise_essay_result, null, false, component);
  }

  @NonNull
  public static ActivityPractiseEssayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPractiseEssayResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from this layout rather than inflating a new one, and
    // casts the result to this type.
    return (ActivityPractiseEssayResultBinding)bind(component, view, R.layout.activity_practise_essay_result);
  }
}
