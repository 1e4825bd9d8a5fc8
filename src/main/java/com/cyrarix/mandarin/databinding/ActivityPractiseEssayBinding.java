/*
 * Declares the typed fields for the activity_practise_essay layout, plus static inflate and bind
 * factories. The fields are the bottom practice control include, the toolbar include and a
 * PinYinTextView from the pinyin library. The protected constructor stores each field and
 * registers both includes as contained bindings. Each factory passes the layout id to
 * ViewDataBinding and defaults to DataBindingUtil's component.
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
import com.yb.lib.pinyin.PinYinTextView;

/**
 * Binding for the activity_practise_essay layout: the toolbar include, the pinyin text view
 * and the bottom practice control include.
 */
public abstract class ActivityPractiseEssayBinding extends ViewDataBinding {
  @NonNull
  public final IncludePagePractiseBottomControlBinding includePagePractiseBottomControl;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  /**
   * Typed as the library's PinYinTextView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final PinYinTextView pinyinTextView;

  protected ActivityPractiseEssayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludePagePractiseBottomControlBinding includePagePractiseBottomControl,
      IncludeToolbarBinding includeToolbar, PinYinTextView pinyinTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePagePractiseBottomControl = includePagePractiseBottomControl;
    // Both includes become contained bindings, the bottom control first, so each can notify this
    // binding of changes.
    setContainedBinding(this.includePagePractiseBottomControl);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.pinyinTextView = pinyinTextView;
  }

  @NonNull
  public static ActivityPractiseEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this overload yields a binding for activity_practise_essay.
    return ViewDataBinding.<ActivityPractiseEssayBinding>inflateInternal(inflater, R.layout.activity_practise_essay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPractiseEssayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPractiseEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ActivityPractiseEssayBinding>inflateInternal(inflater, R.layout.activity_practise_essay, null, false, component);
  }

  public static ActivityPractiseEssayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPractiseEssayBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view of this layout; the cast assumes the view came from it.
    return (ActivityPractiseEssayBinding)bind(component, view, R.layout.activity_practise_essay);
  }
}
