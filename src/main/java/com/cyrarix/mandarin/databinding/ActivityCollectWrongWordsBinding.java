/*
 * Gives typed access to the views of the activity_collect_wrong_words layout: a status view, a
 * head row with a back image, a sliding tab layout and a view pager. The binding has no contained
 * bindings and no variables, only these five view references, which are set once in the protected
 * constructor. The inflate overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which build the tree through
 * ViewDataBinding.inflateInternal. The bind methods wrap a view already inflated from the same
 * layout.
 */
package com.cyrarix.mandarin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyrarix.mandarin.R;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityCollectWrongWordsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutHead;

  /**
   * Typed as a plain View, so no method beyond those of View can be called through this field
   * without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount is the number of observed fields for the superclass to track;
   * ActivityCollectWrongWordsBindingImpl passes 0.
   */
  protected ActivityCollectWrongWordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RelativeLayout layoutHead, View statusView,
      SlidingTabLayout tabLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutHead = layoutHead;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityCollectWrongWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectWrongWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectWrongWordsBinding>inflateInternal(inflater, R.layout.activity_collect_wrong_words, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectWrongWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectWrongWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached.
    return ViewDataBinding.<ActivityCollectWrongWordsBinding>inflateInternal(inflater, R.layout.activity_collect_wrong_words, null, false, component);
  }

  public static ActivityCollectWrongWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectWrongWordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the bind that works from the layout id; the view should come from
    // activity_collect_wrong_words.
    return (ActivityCollectWrongWordsBinding)bind(component, view, R.layout.activity_collect_wrong_words);
  }
}
