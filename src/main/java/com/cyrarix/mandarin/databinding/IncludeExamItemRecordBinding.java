/*
 * Declares the typed binding for the include_exam_item_record layout. It holds the three TextViews
 * found in that layout and one click handler variable, while a concrete subclass supplies setClick
 * and the rebinding logic. Callers get an instance from inflate, which builds the view tree from
 * R.layout.include_exam_item_record, or from bind, which wraps a view already inflated from that
 * layout. Each overload without a component argument passes DataBindingUtil.getDefaultComponent()
 * on to the overload that takes one.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrarix.mandarin.R;
import com.cyrarix.mandarin.ui.fragments.TabExamFragment;

/**
 * Binding for the include_exam_item_record card: the latest level and score and the record
 * count, plus a click handler variable.
 */
public abstract class IncludeExamItemRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvForecastScore;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvRecordCount;

  /**
   * Holds the handler given to setClick and is returned by getClick. It stays null until a handler
   * is set, and the subclass reads it each time the card is tapped.
   */
  @Bindable
  protected TabExamFragment.OnClickProxy mClick;

  /**
   * Receives views that were already located in the inflated layout, so the three TextView fields
   * stay fixed for the binding's life. _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected IncludeExamItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvForecastScore, TextView tvLevel, TextView tvRecordCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvForecastScore = tvForecastScore;
    this.tvLevel = tvLevel;
    this.tvRecordCount = tvRecordCount;
  }

  public abstract void setClick(@Nullable TabExamFragment.OnClickProxy click);

  @Nullable
  public TabExamFragment.OnClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static IncludeExamItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeExamItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated card is added to root. When it is false, root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<IncludeExamItemRecordBinding>inflateInternal(inflater, R.layout.include_exam_item_record, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeExamItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeExamItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the card is inflated detached and without parent layout parameters.
    return ViewDataBinding.<IncludeExamItemRecordBinding>inflateInternal(inflater, R.layout.include_exam_item_record, null, false, component);
  }

  public static IncludeExamItemRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeExamItemRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // include_exam_item_record.
    return (IncludeExamItemRecordBinding)bind(component, view, R.layout.include_exam_item_record);
  }
}
