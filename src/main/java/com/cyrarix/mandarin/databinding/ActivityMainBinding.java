/*
 * Abstract binding for the main layout that exposes the fragment container, the tab RadioGroup and
 * its four RadioButtons as non-null fields set once by the constructor. The inflate and bind
 * helpers resolve to ViewDataBinding for R.layout.activity_main and create the concrete
 * implementation. Overloads without a component pass the default DataBindingComponent.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;

/**
 * Binding for the activity_main layout: the fragment container above the bottom tab group.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentMain;

  @NonNull
  public final RadioButton radioBtnTabExam;

  @NonNull
  public final RadioButton radioBtnTabExam0;

  @NonNull
  public final RadioButton radioBtnTabMine;

  @NonNull
  public final RadioButton radioBtnTabPractise;

  @NonNull
  public final RadioGroup radioGrpMainTab;

  /**
   * This layout includes no other layout, so the constructor registers no contained binding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentMain, RadioButton radioBtnTabExam, RadioButton radioBtnTabExam0,
      RadioButton radioBtnTabMine, RadioButton radioBtnTabPractise, RadioGroup radioGrpMainTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentMain = contentMain;
    this.radioBtnTabExam = radioBtnTabExam;
    this.radioBtnTabExam0 = radioBtnTabExam0;
    this.radioBtnTabMine = radioBtnTabMine;
    this.radioBtnTabPractise = radioBtnTabPractise;
    this.radioGrpMainTab = radioGrpMainTab;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent the view
    // is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parentless overload, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast assumes it came from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
