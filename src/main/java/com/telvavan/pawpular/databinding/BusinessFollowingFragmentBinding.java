/*
 * Gives typed access to a list screen's search field, loading ProgressBar, RecyclerView,
 * SwipeRefreshLayout and empty-state label, with each view stored in a final field. The binding is
 * created either by inflating business_following_fragment or by binding a view already inflated
 * from it. Each overload without a component uses DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload that takes a component. Those overloads pass this layout's
 * id to inflateInternal or to the inherited bind.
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
 * Binding for the business_following_fragment layout.
 */
public abstract class BusinessFollowingFragmentBinding extends ViewDataBinding {
  /**
   * The search view and RecyclerView are support-library classes, not the framework widgets.
   */
  @NonNull
  public final android.support.v7.widget.SearchView petsSearchView;

  @NonNull
  public final android.widget.ProgressBar progressBarLoading;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  /**
   * This field is the SwipeRefreshLayout itself, separate from recyclerView, and both are direct
   * references into the same inflated tree.
   */
  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swipeLayout;

  @NonNull
  public final android.widget.TextView tvNoData;

  /**
   * Receives the five views in the order search view, ProgressBar, RecyclerView,
   * SwipeRefreshLayout, label; the subclass casts its bindings array slots in the same order.
   */
  protected BusinessFollowingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.SearchView petsSearchView,
      android.widget.ProgressBar progressBarLoading,
      android.support.v7.widget.RecyclerView recyclerView,
      android.support.v4.widget.SwipeRefreshLayout swipeLayout,
      android.widget.TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.petsSearchView = petsSearchView;
    this.progressBarLoading = progressBarLoading;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static BusinessFollowingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a fragment's view, root is usually the container and attachToRoot false, but the method
    // accepts either value and passes both on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessFollowingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusinessFollowingFragmentBinding>inflateInternal(inflater, R.layout.business_following_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BusinessFollowingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessFollowingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned root has no parent.
    return ViewDataBinding.<BusinessFollowingFragmentBinding>inflateInternal(inflater, R.layout.business_following_fragment, null, false, component);
  }

  public static BusinessFollowingFragmentBinding bind(View view) {
    // Attaches to an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusinessFollowingFragmentBinding bind(View view, @Nullable Object component) {
    // The layout id restricts the lookup to business_following_fragment before the result is cast
    // to this type.
    return (BusinessFollowingFragmentBinding)bind(component, view, R.layout.business_following_fragment);
  }
}
