/*
 * Exposes the ten named views of the include_practise_result_head layout, the user image and name,
 * score and level texts and the fluency and integrity groups, as final fields. The constructor
 * sets them once from views a subclass finds in the inflated tree. Inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's id and bind overloads in
 * ViewDataBinding.bind, with DataBindingUtil.getDefaultComponent() standing in when no component
 * is passed.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;

/**
 * Binding for the include_practise_result_head layout: the user, the total score and level, and
 * the detail scores.
 */
public abstract class IncludePractiseResultHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final LinearLayout layoutFluencyScore;

  @NonNull
  public final LinearLayout layoutIntegrityScore;

  @NonNull
  public final TextView tvFluencyScore;

  @NonNull
  public final TextView tvIntegrityScore;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPhoneScore;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStoneScore;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters are in alphabetical field order, which a subclass must follow; swapping two
   * TextView arguments would compile but point fields at the wrong texts.
   */
  protected IncludePractiseResultHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgUserHead, LinearLayout layoutFluencyScore,
      LinearLayout layoutIntegrityScore, TextView tvFluencyScore, TextView tvIntegrityScore,
      TextView tvLevel, TextView tvPhoneScore, TextView tvScore, TextView tvStoneScore,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUserHead = imgUserHead;
    this.layoutFluencyScore = layoutFluencyScore;
    this.layoutIntegrityScore = layoutIntegrityScore;
    this.tvFluencyScore = tvFluencyScore;
    this.tvIntegrityScore = tvIntegrityScore;
    this.tvLevel = tvLevel;
    this.tvPhoneScore = tvPhoneScore;
    this.tvScore = tvScore;
    this.tvStoneScore = tvStoneScore;
    this.tvUserName = tvUserName;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static IncludePractiseResultHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePractiseResultHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludePractiseResultHeadBinding>inflateInternal(inflater, R.layout.include_practise_result_head, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the tree is returned unattached.
   */
  @NonNull
  public static IncludePractiseResultHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePractiseResultHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludePractiseResultHeadBinding>inflateInternal(inflater, R.layout.include_practise_result_head, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static IncludePractiseResultHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePractiseResultHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library builds, which the cast relies on.
    return (IncludePractiseResultHeadBinding)bind(component, view, R.layout.include_practise_result_head);
  }
}
