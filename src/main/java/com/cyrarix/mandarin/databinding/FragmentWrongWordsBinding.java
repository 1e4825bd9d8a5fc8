/*
 * Declares the typed binding for fragment_wrong_words, exposing two RecyclerViews and two count
 * TextViews as final fields. Its static inflate and bind factories resolve to
 * R.layout.fragment_wrong_words and differ only in parent, attach flag and binding component. The
 * concrete subclass supplies the views from its mapped view array.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.R;

/**
 * Binding for the fragment_wrong_words layout: the single syllable and word grids with their
 * counts.
 */
public abstract class FragmentWrongWordsBinding extends ViewDataBinding {
  /**
   * These four fields are the only handles the layout exposes. The binding writes no data to them,
   * so callers set the adapters and count texts directly.
   */
  @NonNull
  public final RecyclerView rvMulti;

  @NonNull
  public final RecyclerView rvSingle;

  @NonNull
  public final TextView tvMultiCount;

  @NonNull
  public final TextView tvSingleCount;

  /**
   * Parameter order (multi list, single list, multi count, single count) must match the casts in
   * the subclass constructor.
   */
  protected FragmentWrongWordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMulti, RecyclerView rvSingle, TextView tvMultiCount, TextView tvSingleCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMulti = rvMulti;
    this.rvSingle = rvSingle;
    this.tvMultiCount = tvMultiCount;
    this.tvSingleCount = tvSingleCount;
  }

  @NonNull
  public static FragmentWrongWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the deprecated overloads take an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWrongWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWrongWordsBinding>inflateInternal(inflater, R.layout.fragment_wrong_words, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWrongWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWrongWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentWrongWordsBinding>inflateInternal(inflater, R.layout.fragment_wrong_words, null, false, component);
  }

  public static FragmentWrongWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWrongWordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_wrong_words.
    return (FragmentWrongWordsBinding)bind(component, view, R.layout.fragment_wrong_words);
  }
}
