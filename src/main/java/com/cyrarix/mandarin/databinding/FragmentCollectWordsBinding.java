/*
 * Holds typed references to the collect-words screen: two RecyclerViews and two count TextViews,
 * one of each for the single-syllable and word sections. The static factories inflate
 * fragment_collect_words or wrap an inflated view through the data binding runtime, which picks
 * the concrete subclass. The layout declares no variables or includes, so nothing in this class
 * sets adapters or text; it serves only as a view holder.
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
 * Binding for the fragment_collect_words layout: the single syllable and word grids with their
 * counts.
 */
public abstract class FragmentCollectWordsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMulti;

  @NonNull
  public final RecyclerView rvSingle;

  @NonNull
  public final TextView tvMultiCount;

  @NonNull
  public final TextView tvSingleCount;

  protected FragmentCollectWordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMulti, RecyclerView rvSingle, TextView tvMultiCount, TextView tvSingleCount) {
    // The superclass keeps the binding component and root. The fields are assigned in parameter
    // order, which is alphabetical rather than the order of the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMulti = rvMulti;
    this.rvSingle = rvSingle;
    this.tvMultiCount = tvMultiCount;
    this.tvSingleCount = tvSingleCount;
  }

  @NonNull
  public static FragmentCollectWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the result matches the deprecated overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentCollectWordsBinding>inflateInternal(inflater, R.layout.fragment_collect_words, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentCollectWordsBinding>inflateInternal(inflater, R.layout.fragment_collect_words, null, false, component);
  }

  public static FragmentCollectWordsBinding bind(@NonNull View view) {
    // Same as the deprecated bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectWordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime looks up the binding for this layout id; the cast expects the view to have been
    // inflated from fragment_collect_words.
    return (FragmentCollectWordsBinding)bind(component, view, R.layout.fragment_collect_words);
  }
}
