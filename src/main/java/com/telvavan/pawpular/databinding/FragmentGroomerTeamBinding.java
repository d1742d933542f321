/*
 * Declares the typed holder for the fragment_groomer_team layout, exposing its list, swipe
 * container and two text views as final fields. The static inflate and bind factories all reach
 * ViewDataBinding, which builds the concrete binding, and the overloads without a component use
 * DataBindingUtil's default.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentGroomerTeamBinding extends ViewDataBinding {
  public final LinearLayout llNoData;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeLayout;

  public final TextView tvAdd;

  public final TextView tvNoData;

  /**
   * Views are ordered by field name; a subclass passing two TextViews the other way round would
   * compile yet swap tvAdd and tvNoData.
   */
  protected FragmentGroomerTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNoData, RecyclerView recyclerView, SwipeRefreshLayout swipeLayout,
      TextView tvAdd, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvAdd = tvAdd;
    this.tvNoData = tvNoData;
  }

  public static FragmentGroomerTeamBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomerTeamBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return (FragmentGroomerTeamBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_groomer_team, root, attachToRoot, component);
  }

  public static FragmentGroomerTeamBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomerTeamBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent, so the returned root is unattached and gets no container layout parameters.
    return (FragmentGroomerTeamBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_groomer_team, null, false, component);
  }

  public static FragmentGroomerTeamBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomerTeamBinding bind(View view, Object component) {
    // Binds an existing fragment_groomer_team root instead of inflating a new one.
    return (FragmentGroomerTeamBinding)bind(component, view, R.layout.fragment_groomer_team);
  }
}
