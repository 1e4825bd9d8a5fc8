/*
 * Holds typed references to the test result header's user image and score views, and offers the
 * static ways to obtain them. Each inflate overload reads include_test_result_head through
 * ViewDataBinding.inflateInternal, and each bind overload attaches to a root that is already
 * inflated; the variants without a component supply DataBindingUtil.getDefaultComponent(). The
 * subclass fills all ten fields once in the constructor and they stay final, so callers read or
 * update the views directly rather than through bound variables.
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

import com.cyrarix.mandarin.R;

/**
 * Binding for the include_test_result_head layout: the user, the total score and level, and the
 * section and detail scores.
 */
public abstract class IncludeTestResultHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final TextView tvEssayScore;

  @NonNull
  public final TextView tvFluencyScore;

  @NonNull
  public final TextView tvIntegrityScore;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMultisyllableScore;

  @NonNull
  public final TextView tvPhoneScore;

  @NonNull
  public final TextView tvSinglesyllableScore;

  /**
   * tvStoneScore is the view with id tv_stone_score.
   */
  @NonNull
  public final TextView tvStoneScore;

  @NonNull
  public final TextView tvTotalScore;

  /**
   * Parameters come in alphabetical order of field name, not layout order, and the implementation
   * picks each one from its mapped slot, for example tvTotalScore from slot 2 and imgUserHead from
   * slot 1.
   */
  protected IncludeTestResultHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgUserHead, TextView tvEssayScore, TextView tvFluencyScore,
      TextView tvIntegrityScore, TextView tvLevel, TextView tvMultisyllableScore,
      TextView tvPhoneScore, TextView tvSinglesyllableScore, TextView tvStoneScore,
      TextView tvTotalScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUserHead = imgUserHead;
    this.tvEssayScore = tvEssayScore;
    this.tvFluencyScore = tvFluencyScore;
    this.tvIntegrityScore = tvIntegrityScore;
    this.tvLevel = tvLevel;
    this.tvMultisyllableScore = tvMultisyllableScore;
    this.tvPhoneScore = tvPhoneScore;
    this.tvSinglesyllableScore = tvSinglesyllableScore;
    this.tvStoneScore = tvStoneScore;
    this.tvTotalScore = tvTotalScore;
  }

  @NonNull
  public static IncludeTestResultHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to the parent; otherwise the parent
    // only supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTestResultHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeTestResultHeadBinding>inflateInternal(inflater, R.layout.include_test_result_head, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTestResultHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTestResultHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root element's layout parameters are
    // not applied until the caller adds the view to a parent.
    return ViewDataBinding.<IncludeTestResultHeadBinding>inflateInternal(inflater, R.layout.include_test_result_head, null, false, component);
  }

  public static IncludeTestResultHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTestResultHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeTestResultHeadBinding)bind(component, view, R.layout.include_test_result_head);
  }
}
