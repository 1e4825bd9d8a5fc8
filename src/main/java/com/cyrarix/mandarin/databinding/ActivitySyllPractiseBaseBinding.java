/*
 * Abstract binding for the syllable-practice base layout that exposes no view fields, only a
 * constructor and static entry points. The inflate and bind overloads that lack a component add
 * DataBindingUtil.getDefaultComponent() and forward to the @Deprecated overloads. Those overloads
 * inflate or bind R.layout.activity_syll_practise_base.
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
 * Binding for the activity_syll_practise_base layout, which has no views with ids.
 */
public abstract class ActivitySyllPractiseBaseBinding extends ViewDataBinding {
  protected ActivitySyllPractiseBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count passes straight through; the concrete subclass passes 0 because
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySyllPractiseBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySyllPractiseBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the returned tree stays
    // detached.
    return ViewDataBinding.<ActivitySyllPractiseBaseBinding>inflateInternal(inflater, R.layout.activity_syll_practise_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySyllPractiseBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySyllPractiseBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is created without parent layout
    // parameters.
    return ViewDataBinding.<ActivitySyllPractiseBaseBinding>inflateInternal(inflater, R.layout.activity_syll_practise_base, null, false, component);
  }

  public static ActivitySyllPractiseBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySyllPractiseBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding tied to an already inflated view and casts it to this type.
    return (ActivitySyllPractiseBaseBinding)bind(component, view, R.layout.activity_syll_practise_base);
  }
}
