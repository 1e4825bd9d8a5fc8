/*
 * Exposes the three named views of the include_question_speak_bottom_control layout, play-state
 * image, seek bar and current-time text, as final fields set once by the constructor. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's id and each bind overload in
 * ViewDataBinding.bind; overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;

/**
 * Binding for the include_question_speak_bottom_control layout: play state, progress and current
 * time.
 */
public abstract class IncludeQuestionSpeakBottomControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPlayState;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvCurTime;

  /**
   * A subclass must pass views in this order: image, seek bar, text.
   */
  protected IncludeQuestionSpeakBottomControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgPlayState, SeekBar seekbar, TextView tvCurTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPlayState = imgPlayState;
    this.seekbar = seekbar;
    this.tvCurTime = tvCurTime;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true the tree is added to
   * it.
   */
  @NonNull
  public static IncludeQuestionSpeakBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeQuestionSpeakBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeQuestionSpeakBottomControlBinding>inflateInternal(inflater, R.layout.include_question_speak_bottom_control, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the tree is returned unattached.
   */
  @NonNull
  public static IncludeQuestionSpeakBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeQuestionSpeakBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeQuestionSpeakBottomControlBinding>inflateInternal(inflater, R.layout.include_question_speak_bottom_control, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating again.
   */
  public static IncludeQuestionSpeakBottomControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeQuestionSpeakBottomControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library builds, which the cast relies on.
    return (IncludeQuestionSpeakBottomControlBinding)bind(component, view, R.layout.include_question_speak_bottom_control);
  }
}
