/*
 * Typed access to the simple toolbar's status spacer, back icon and title, plus the static
 * factories that create or attach it. The inflate overloads read include_toolbar2 through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an existing root, with the
 * component-free variants supplying DataBindingUtil.getDefaultComponent().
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
 * Binding for the include_toolbar2 layout: status bar spacer, back icon and title.
 */
public abstract class IncludeToolbar2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the views in this parameter order, which differs from their id slots:
   * ivBack comes from slot 2, statusView from slot 1 and tvTitle from slot 3.
   */
  protected IncludeToolbar2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, View statusView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new root is added to the given parent only when attachToRoot is true.
    return ViewDataBinding.<IncludeToolbar2Binding>inflateInternal(inflater, R.layout.include_toolbar2, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view whose root layout parameters are not applied.
    return ViewDataBinding.<IncludeToolbar2Binding>inflateInternal(inflater, R.layout.include_toolbar2, null, false, component);
  }

  public static IncludeToolbar2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbar2Binding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for include_toolbar2 on this view and casts it to this type.
    return (IncludeToolbar2Binding)bind(component, view, R.layout.include_toolbar2);
  }
}
