/*
 * Abstract binding for the feedback layout that holds the toolbar binding, the contact and
 * feedback inputs, the picture list and the submit button as non-null fields. The static inflate
 * and bind helpers all resolve to ViewDataBinding's inflate or bind for
 * R.layout.activity_feed_back, which create the concrete implementation. The overloads without a
 * component use the default DataBindingComponent.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;

/**
 * Binding for the activity_feed_back layout: the toolbar include, the feedback and contact
 * inputs, the picture list and the submit button.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText editContact;

  @NonNull
  public final EditText editFeedback;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvSubmit;

  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editContact, EditText editFeedback, IncludeToolbarBinding includeToolbar,
      RecyclerView recyclerview, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContact = editContact;
    this.editFeedback = editFeedback;
    this.includeToolbar = includeToolbar;
    // Registering the included toolbar as a contained binding ties it into this binding's
    // rebinding and lifecycle handling.
    setContainedBinding(this.includeToolbar);
    this.recyclerview = recyclerview;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, and root may be null.
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so layout parameters on the root element are not resolved against a
    // container.
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, null, false, component);
  }

  public static ActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_feed_back.
    return (ActivityFeedBackBinding)bind(component, view, R.layout.activity_feed_back);
  }
}
