/*
 * Gives typed, non-null access to a RecyclerView, a SwipeRefreshLayout and a TextView in the
 * fragment_viewed_list layout, with static factories that inflate that layout or wrap an existing
 * view from it. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in the inherited bind, both with R.layout.fragment_viewed_list. The shorter forms only
 * add DataBindingUtil's default component.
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
 * Binding for the fragment_viewed_list layout.
 */
public abstract class FragmentViewedListBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swipeLayout;

  @NonNull
  public final android.widget.TextView tvNoDataFound;

  /**
   * Only stores what it is given; no adapter, refresh listener or text is set on these views here.
   */
  protected FragmentViewedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView recyclerView,
      android.support.v4.widget.SwipeRefreshLayout swipeLayout,
      android.widget.TextView tvNoDataFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvNoDataFound = tvNoDataFound;
  }

  @NonNull
  public static FragmentViewedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root right away; with false, root only
    // shapes its layout parameters.
    return ViewDataBinding.<FragmentViewedListBinding>inflateInternal(inflater, R.layout.fragment_viewed_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentViewedListBinding>inflateInternal(inflater, R.layout.fragment_viewed_list, null, false, component);
  }

  public static FragmentViewedListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewedListBinding bind(View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_viewed_list tree.
    return (FragmentViewedListBinding)bind(component, view, R.layout.fragment_viewed_list);
  }
}
