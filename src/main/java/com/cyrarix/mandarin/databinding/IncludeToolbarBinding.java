/*
 * Typed access to the toolbar's status spacer, back icon, title and right icon, plus static
 * factories to create or attach it. Inflate overloads read include_toolbar through
 * ViewDataBinding.inflateInternal, bind overloads attach to an existing root, and overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated forms.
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
 * Binding for the include_toolbar layout: status bar spacer, back icon, title and the optional
 * right icon.
 */
public abstract class IncludeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in alphabetical order of field name; the subclass supplies imgRight from slot
   * 4, ivBack from 2, statusView from 1 and tvTitle from 3.
   */
  protected IncludeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgRight, ImageView ivBack, View statusView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRight = imgRight;
    this.ivBack = ivBack;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the parent; otherwise the parent only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeToolbarBinding>inflateInternal(inflater, R.layout.include_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the root to a hierarchy.
    return ViewDataBinding.<IncludeToolbarBinding>inflateInternal(inflater, R.layout.include_toolbar, null, false, component);
  }

  public static IncludeToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for include_toolbar on the view and casts it to this type.
    return (IncludeToolbarBinding)bind(component, view, R.layout.include_toolbar);
  }
}
