/*
 * Exposes the two named views of the include_recording_bottom layout, the recording image and the
 * submit text, as final fields set once by the constructor from views a subclass finds. Inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout's id and bind overloads in
 * ViewDataBinding.bind, using DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Binding for the include_recording_bottom layout: the recording animation and the submit button.
 */
public abstract class IncludeRecordingBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRecording;

  @NonNull
  public final TextView tvSubmit;

  /**
   * A subclass passes the image first and the text second.
   */
  protected IncludeRecordingBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgRecording, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRecording = imgRecording;
    this.tvSubmit = tvSubmit;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated tree.
   */
  @NonNull
  public static IncludeRecordingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRecordingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeRecordingBottomBinding>inflateInternal(inflater, R.layout.include_recording_bottom, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the tree is returned unattached.
   */
  @NonNull
  public static IncludeRecordingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRecordingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeRecordingBottomBinding>inflateInternal(inflater, R.layout.include_recording_bottom, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static IncludeRecordingBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeRecordingBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library builds, which the cast relies on.
    return (IncludeRecordingBottomBinding)bind(component, view, R.layout.include_recording_bottom);
  }
}
