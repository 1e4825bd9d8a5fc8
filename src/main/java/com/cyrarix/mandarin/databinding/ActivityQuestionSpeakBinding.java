/*
 * Declares typed references for the activity_question_speak layout: toolbar and bottom-control
 * includes, an advice container with title and content texts, and a main content text. It builds
 * that holder by inflating the layout or by binding a view already inflated from it. Every
 * overload reaches ViewDataBinding's inflateInternal or bind with this layout id, and the shorter
 * ones add DataBindingUtil's default component. Both includes are linked to this binding as
 * contained bindings.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;

/**
 * Abstract: a subclass maps the tree and passes each view to the constructor, and every field is
 * final from then on.
 */
public abstract class ActivityQuestionSpeakBinding extends ViewDataBinding {
  @NonNull
  public final IncludeQuestionSpeakBottomControlBinding includeQuestionSpeakBottomControl;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout layoutAdvice;

  @NonNull
  public final TextView tvAdviseContent;

  @NonNull
  public final TextView tvAdviseTitle;

  @NonNull
  public final TextView tvContent;

  protected ActivityQuestionSpeakBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      IncludeQuestionSpeakBottomControlBinding includeQuestionSpeakBottomControl,
      IncludeToolbarBinding includeToolbar, ConstraintLayout layoutAdvice,
      TextView tvAdviseContent, TextView tvAdviseTitle, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeQuestionSpeakBottomControl = includeQuestionSpeakBottomControl;
    // Sets this binding as the container of the bottom-control binding, so that child's rebind
    // requests go through this parent.
    setContainedBinding(this.includeQuestionSpeakBottomControl);
    this.includeToolbar = includeToolbar;
    // The toolbar binding is linked in the same way.
    setContainedBinding(this.includeToolbar);
    this.layoutAdvice = layoutAdvice;
    this.tvAdviseContent = tvAdviseContent;
    this.tvAdviseTitle = tvAdviseTitle;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActivityQuestionSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates after filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when true, the inflated
    // view is also added to it.
    return ViewDataBinding.<ActivityQuestionSpeakBinding>inflateInternal(inflater, R.layout.activity_question_speak, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root with no parent layout parameters.
    return ViewDataBinding.<ActivityQuestionSpeakBinding>inflateInternal(inflater, R.layout.activity_question_speak, null, false, component);
  }

  public static ActivityQuestionSpeakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionSpeakBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root of activity_question_speak, because the result is cast to this type.
    return (ActivityQuestionSpeakBinding)bind(component, view, R.layout.activity_question_speak);
  }
}
