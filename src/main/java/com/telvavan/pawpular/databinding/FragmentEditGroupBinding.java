/*
 * Declares a typed holder for the edit-group layout, which has a SearchView, a RecyclerView for
 * added friends and another general RecyclerView, a SwipeRefreshLayout, two ProgressBars and a
 * no-data TextView. Every static inflate and bind method passes R.layout.fragment_edit_group to
 * ViewDataBinding. The overloads without a component use DataBindingUtil.getDefaultComponent and
 * delegate to the deprecated variants typed as Object. A subclass must hand the seven views to the
 * protected constructor.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentEditGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addedFriendRecycler;

  @NonNull
  public final SearchView petsSearchView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvNoData;

  /**
   * The parameters are in alphabetical order by name, and the subclass must pass the matching
   * views in that order. The local field count goes straight to ViewDataBinding.
   */
  protected FragmentEditGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addedFriendRecycler, SearchView petsSearchView, ProgressBar progressBar,
      ProgressBar progressBarLoading, RecyclerView recyclerView, SwipeRefreshLayout swipeLayout,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addedFriendRecycler = addedFriendRecycler;
    this.petsSearchView = petsSearchView;
    this.progressBar = progressBar;
    this.progressBarLoading = progressBarLoading;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvNoData = tvNoData;
  }

  /**
   * Attaches the inflated view to root only when attachToRoot is true. A non-null root otherwise
   * supplies just layout parameters.
   */
  @NonNull
  public static FragmentEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditGroupBinding>inflateInternal(inflater, R.layout.fragment_edit_group, root, attachToRoot, component);
  }

  /**
   * For inflation with no parent view. The default component is filled in.
   */
  @NonNull
  public static FragmentEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false inflate the layout detached, without container layout parameters.
    return ViewDataBinding.<FragmentEditGroupBinding>inflateInternal(inflater, R.layout.fragment_edit_group, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating a new one.
   */
  public static FragmentEditGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentEditGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding ViewDataBinding builds, and the cast assumes the view
    // was inflated from fragment_edit_group.
    return (FragmentEditGroupBinding)bind(component, view, R.layout.fragment_edit_group);
  }
}
