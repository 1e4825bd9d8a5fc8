/*
 * Gives typed access to the views of the activity_contact_service layout: a contained toolbar
 * binding of type IncludeToolbar2Binding and the two text views tvContact and tvCopyContact. The
 * static inflate methods create the views from the layout, and the bind methods attach to a view
 * that already exists. The overloads without a component delegate to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(). The concrete ActivityContactServiceBindingImpl supplies
 * the views to the protected constructor.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;

public abstract class ActivityContactServiceBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbar2Binding includeToolbar;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCopyContact;

  protected ActivityContactServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbar2Binding includeToolbar, TextView tvContact,
      TextView tvCopyContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Marks the toolbar binding as contained in this one; the Impl also forwards invalidateAll,
    // hasPendingBindings and setLifecycleOwner to it.
    setContainedBinding(this.includeToolbar);
    this.tvContact = tvContact;
    this.tvCopyContact = tvCopyContact;
  }

  @NonNull
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactServiceBinding>inflateInternal(inflater, R.layout.activity_contact_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root view with no parent; attaching it is left to the caller.
    return ViewDataBinding.<ActivityContactServiceBinding>inflateInternal(inflater, R.layout.activity_contact_service, null, false, component);
  }

  public static ActivityContactServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the bind that works from the layout id; the view passed in should come
    // from activity_contact_service.
    return (ActivityContactServiceBinding)bind(component, view, R.layout.activity_contact_service);
  }
}
