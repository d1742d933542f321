/*
 * Gives typed access to the recent_list_fragment layout, whose list view sits beside three
 * included layouts held as their own bindings: the no-record view, the progress bar and the search
 * view. The constructor links each included binding to this one so they are driven together. The
 * static inflate and bind overloads fill in DataBindingUtil.getDefaultComponent() before reaching
 * ViewDataBinding.inflateInternal or bind with R.layout.recent_list_fragment.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;

/**
 * Binding for the recent_list_fragment layout.
 */
public abstract class RecentListFragmentBinding extends ViewDataBinding {
  /**
   * The included layout's own binding rather than a plain view; its views are reached through that
   * binding's fields.
   */
  @NonNull
  public final com.telvavan.pawpular.databinding.NoRecordFoundBinding noRecordFounds;

  @NonNull
  public final com.telvavan.pawpular.databinding.IncludeProgressBarBinding progressBars;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final com.telvavan.pawpular.databinding.SearchViewBinding searchViews;

  protected RecentListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.telvavan.pawpular.databinding.NoRecordFoundBinding noRecordFounds,
      com.telvavan.pawpular.databinding.IncludeProgressBarBinding progressBars,
      android.support.v7.widget.RecyclerView recyclerView,
      com.telvavan.pawpular.databinding.SearchViewBinding searchViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noRecordFounds = noRecordFounds;
    // Registers the included binding as contained in this one, so its rebind work runs as part of
    // this binding's pass rather than on its own.
    setContainedBinding(this.noRecordFounds);
    this.progressBars = progressBars;
    setContainedBinding(this.progressBars);
    // recyclerView is a plain view, so unlike the three includes it is not registered.
    this.recyclerView = recyclerView;
    this.searchViews = searchViews;
    setContainedBinding(this.searchViews);
  }

  @NonNull
  public static RecentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentListFragmentBinding>inflateInternal(inflater, R.layout.recent_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RecentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecentListFragmentBinding>inflateInternal(inflater, R.layout.recent_list_fragment, null, false, component);
  }

  public static RecentListFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentListFragmentBinding bind(View view, @Nullable Object component) {
    // view must be the root of a recent_list_fragment layout, since the result is cast to this
    // type.
    return (RecentListFragmentBinding)bind(component, view, R.layout.recent_list_fragment);
  }
}
