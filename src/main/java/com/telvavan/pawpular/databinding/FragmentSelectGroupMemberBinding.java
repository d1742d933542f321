/*
 * Exposes the member list, the added-friend list, the search view, the two progress bars, the
 * swipe layout and the empty-state text of the group member selection layout. These appear as
 * seven final fields, and the class builds bindings for that layout. inflate creates a new tree
 * from R.layout.fragment_select_group_member through inflateInternal, while bind wraps a tree that
 * is already inflated. The overloads without a component pass DataBindingUtil's default one. Both
 * paths cast the result to this type, which assumes the layout resolves to a subclass of it.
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

public abstract class FragmentSelectGroupMemberBinding extends ViewDataBinding {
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
   * Takes the seven views from a subclass in a fixed order. Two parameters share the type
   * RecyclerView and two share ProgressBar, so a subclass that swaps them would still compile but
   * fill the wrong fields.
   */
  protected FragmentSelectGroupMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView addedFriendRecycler, SearchView petsSearchView,
      ProgressBar progressBar, ProgressBar progressBarLoading, RecyclerView recyclerView,
      SwipeRefreshLayout swipeLayout, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addedFriendRecycler = addedFriendRecycler;
    this.petsSearchView = petsSearchView;
    this.progressBar = progressBar;
    this.progressBarLoading = progressBarLoading;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentSelectGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is optional here, and the shorter overloads fill it with the default.
    return (FragmentSelectGroupMemberBinding)inflateInternal(inflater, R.layout.fragment_select_group_member, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and is returned detached.
    return (FragmentSelectGroupMemberBinding)inflateInternal(inflater, R.layout.fragment_select_group_member, null, false, component);
  }

  public static FragmentSelectGroupMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectGroupMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A view from a different layout makes this cast throw ClassCastException.
    return (FragmentSelectGroupMemberBinding)bind(component, view, R.layout.fragment_select_group_member);
  }
}
