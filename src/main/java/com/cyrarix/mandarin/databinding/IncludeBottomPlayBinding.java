/*
 * Declares the typed binding for include_bottom_play, which exposes no views or variables. Its
 * static inflate and bind factories all resolve to R.layout.include_bottom_play and differ only in
 * parent, attach flag and binding component.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;

/**
 * Binding for the include_bottom_play layout, which has no views with ids.
 */
public abstract class IncludeBottomPlayBinding extends ViewDataBinding {
  /**
   * The local field count comes from the subclass, which passes 0.
   */
  protected IncludeBottomPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeBottomPlayBinding>inflateInternal(inflater, R.layout.include_bottom_play, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBottomPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<IncludeBottomPlayBinding>inflateInternal(inflater, R.layout.include_bottom_play, null, false, component);
  }

  public static IncludeBottomPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBottomPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from include_bottom_play.
    return (IncludeBottomPlayBinding)bind(component, view, R.layout.include_bottom_play);
  }
}
