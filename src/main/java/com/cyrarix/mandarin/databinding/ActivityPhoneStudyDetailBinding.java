/*
 * Declares the typed fields for the activity_phone_study_detail layout and the static factories
 * that create them. The protected constructor receives the five views, registers the toolbar as a
 * nested binding and stores the rest. The inflate and bind factories route through ViewDataBinding
 * with the layout id, and use the default component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;

/**
 * Binding for the activity_phone_study_detail layout: the toolbar include, the selected phone
 * with its play icon and explanation, and the phone list.
 */
public abstract class ActivityPhoneStudyDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgVoiceSpeak;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvPhone;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSelectPhone;

  /**
   * Parameters come in alphabetical field order, and the subclass relies on this order when it
   * casts its mapped views.
   */
  protected ActivityPhoneStudyDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgVoiceSpeak, IncludeToolbarBinding includeToolbar,
      RecyclerView rvPhone, TextView tvContent, TextView tvSelectPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgVoiceSpeak = imgVoiceSpeak;
    this.includeToolbar = includeToolbar;
    // The toolbar is the only nested binding here; registering it as contained lets its changes
    // propagate to this binding.
    setContainedBinding(this.includeToolbar);
    this.rvPhone = rvPhone;
    this.tvContent = tvContent;
    this.tvSelectPhone = tvSelectPhone;
  }

  @NonNull
  public static ActivityPhoneStudyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneStudyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root supplies the layout params but the view
    // stays detached.
    return ViewDataBinding.<ActivityPhoneStudyDetailBinding>inflateInternal(inflater, R.layout.activity_phone_study_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneStudyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneStudyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneStudyDetailBinding>inflateInternal(inflater, R.layout.activity_phone_study_detail, null, false, component);
  }

  public static ActivityPhoneStudyDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_phone_study_detail view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneStudyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the view under the activity_phone_study_detail layout id and casts the result to this
    // type.
    return (ActivityPhoneStudyDetailBinding)bind(component, view, R.layout.activity_phone_study_detail);
  }
}
