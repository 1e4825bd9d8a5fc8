/*
 * Exposes the eight named views of the include_page_practise_bottom_control layout as final fields
 * and offers static ways to get a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and both bind overloads end in
 * ViewDataBinding.bind; overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The fields are set once by the constructor, which a subclass calls with views it has found in
 * the inflated tree.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;

/**
 * Binding for the include_page_practise_bottom_control layout: playback state, progress and
 * times, the pinyin toggle and the start-test button.
 */
public abstract class IncludePagePractiseBottomControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPlayState;

  @NonNull
  public final ImageView imgShowPinyin;

  @NonNull
  public final LinearLayout layoutStartTest;

  @NonNull
  public final LinearLayout layoutTogglePinyin;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvShowPinyin;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Views must be passed in this parameter order, which is alphabetical by field name rather than
   * the order of the subclass's slots.
   */
  protected IncludePagePractiseBottomControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgPlayState, ImageView imgShowPinyin,
      LinearLayout layoutStartTest, LinearLayout layoutTogglePinyin, SeekBar seekbar,
      TextView tvCurTime, TextView tvShowPinyin, TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPlayState = imgPlayState;
    this.imgShowPinyin = imgShowPinyin;
    this.layoutStartTest = layoutStartTest;
    this.layoutTogglePinyin = layoutTogglePinyin;
    this.seekbar = seekbar;
    this.tvCurTime = tvCurTime;
    this.tvShowPinyin = tvShowPinyin;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters; with true the inflated
   * tree is added to it.
   */
  @NonNull
  public static IncludePagePractiseBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePagePractiseBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludePagePractiseBottomControlBinding>inflateInternal(inflater, R.layout.include_page_practise_bottom_control, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root comes back unattached and without parent layout parameters.
   */
  @NonNull
  public static IncludePagePractiseBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePagePractiseBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludePagePractiseBottomControlBinding>inflateInternal(inflater, R.layout.include_page_practise_bottom_control, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static IncludePagePractiseBottomControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePagePractiseBottomControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, which the cast
    // relies on.
    return (IncludePagePractiseBottomControlBinding)bind(component, view, R.layout.include_page_practise_bottom_control);
  }
}
