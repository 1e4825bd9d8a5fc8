/*
 * Types the views of the activity_phone_study layout for code that inflates or binds it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_phone_study, and
 * both bind overloads end in ViewDataBinding.bind with the same id, so each path yields an
 * instance of this type for that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(); the deprecated ones let a caller supply the component.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;

/**
 * Binding for the activity_phone_study layout: the toolbar include and the phone grid.
 */
public abstract class ActivityPhoneStudyBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvPhone;

  protected ActivityPhoneStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, RecyclerView rvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Registers the toolbar include's binding as contained in this one, so its pending bindings
    // run when this binding executes its own.
    setContainedBinding(this.includeToolbar);
    this.rvPhone = rvPhone;
  }

  @NonNull
  public static ActivityPhoneStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneStudyBinding>inflateInternal(inflater, R.layout.activity_phone_study, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the inflated root stays detached and the caller adds it
    // itself, for example through setContentView.
    return ViewDataBinding.<ActivityPhoneStudyBinding>inflateInternal(inflater, R.layout.activity_phone_study, null, false, component);
  }

  public static ActivityPhoneStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_phone_study, since bind resolves the
    // binding class from that layout id.
    return (ActivityPhoneStudyBinding)bind(component, view, R.layout.activity_phone_study);
  }
}
