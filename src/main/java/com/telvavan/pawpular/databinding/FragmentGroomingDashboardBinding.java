/*
 * Gives typed access to the grooming dashboard layout's collapsing toolbar, image pager, list and
 * heading, and offers static factories that inflate R.layout.fragment_grooming_dashboard or bind
 * to a view that already holds it. The four view fields are final and are set only through the
 * protected constructor, which a concrete subclass calls after looking the views up. The shorter
 * inflate and bind overloads supply DataBindingUtil's default component and then defer to the
 * deprecated overloads, which call the ViewDataBinding helpers.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentGroomingDashboardBinding extends ViewDataBinding {

  public final CollapsingToolbarLayout collapsingToolbar;
  public final ViewPager imageListViewPager;
  public final RecyclerView recyclerView;
  public final TextView tvHeading;

  /**
   * The parent receives the component, the root and the count of observed fields, and the four
   * views are kept unchanged.
   */
  protected FragmentGroomingDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CollapsingToolbarLayout collapsingToolbar,
      ViewPager imageListViewPager, RecyclerView recyclerView, TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.imageListViewPager = imageListViewPager;
    this.recyclerView = recyclerView;
    this.tvHeading = tvHeading;
  }

  public static FragmentGroomingDashboardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingDashboardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast depends on fragment_grooming_dashboard mapping to this binding type.
    return (FragmentGroomingDashboardBinding)inflateInternal(inflater, R.layout.fragment_grooming_dashboard, root, attachToRoot, bindingComponent);
  }

  public static FragmentGroomingDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingDashboardBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated root detached.
    return (FragmentGroomingDashboardBinding)inflateInternal(inflater, R.layout.fragment_grooming_dashboard, null, false, bindingComponent);
  }

  public static FragmentGroomingDashboardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingDashboardBinding bind(View view, Object bindingComponent) {
    // The view passed in must come from fragment_grooming_dashboard, or the returned binding will
    // not match this type.
    return (FragmentGroomingDashboardBinding)bind(bindingComponent, view, R.layout.fragment_grooming_dashboard);
  }
}
