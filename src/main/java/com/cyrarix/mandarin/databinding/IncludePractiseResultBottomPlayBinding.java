/*
 * Exposes the three named views of the include_practise_result_bottom_play layout as final fields,
 * set once by the constructor from views a subclass finds in the inflated tree. Inflate overloads
 * end in ViewDataBinding.inflateInternal with this layout's id and bind overloads in
 * ViewDataBinding.bind; those without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for the include_practise_result_bottom_play layout: play state, progress and total time.
 */
public abstract class IncludePractiseResultBottomPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPlayState;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Views arrive in field order: play-state image, seek bar, total-time text.
   */
  protected IncludePractiseResultBottomPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgPlayState, SeekBar seekbar, TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPlayState = imgPlayState;
    this.seekbar = seekbar;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated tree.
   */
  @NonNull
  public static IncludePractiseResultBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePractiseResultBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludePractiseResultBottomPlayBinding>inflateInternal(inflater, R.layout.include_practise_result_bottom_play, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the tree is returned unattached.
   */
  @NonNull
  public static IncludePractiseResultBottomPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePractiseResultBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludePractiseResultBottomPlayBinding>inflateInternal(inflater, R.layout.include_practise_result_bottom_play, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating again.
   */
  public static IncludePractiseResultBottomPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePractiseResultBottomPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library builds, which the cast relies on.
    return (IncludePractiseResultBottomPlayBinding)bind(component, view, R.layout.include_practise_result_bottom_play);
  }
}
