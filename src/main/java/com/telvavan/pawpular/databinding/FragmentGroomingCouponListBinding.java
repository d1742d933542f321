/*
 * Gives typed access to the views of the grooming coupon list layout, and offers static ways to
 * get an instance: inflate R.layout.fragment_grooming_coupon_list, or attach to a view tree that
 * already holds that layout. The six public view fields are set once in the constructor from views
 * that a concrete subclass looks up, and they never change afterward. Each non-deprecated inflate
 * and bind overload passes DataBindingUtil's default component to its deprecated sibling, which
 * then calls the ViewDataBinding helper with this layout's id.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentGroomingCouponListBinding extends ViewDataBinding {

  public final TextView cuopon;
  public final TextView downtimeblast;
  public final ProgressBar progressBarLoading;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeLayout;
  public final TextView tvNoDataFound;

  /**
   * Each view argument is stored as given in a final field, and _localFieldCount tells
   * ViewDataBinding how many observed fields this binding tracks.
   */
  protected FragmentGroomingCouponListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cuopon, TextView downtimeblast, ProgressBar progressBarLoading,
      RecyclerView recyclerView, SwipeRefreshLayout swipeLayout, TextView tvNoDataFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuopon = cuopon;
    this.downtimeblast = downtimeblast;
    this.progressBarLoading = progressBarLoading;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvNoDataFound = tvNoDataFound;
  }

  public static FragmentGroomingCouponListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingCouponListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // inflateInternal returns a plain ViewDataBinding, so this cast holds only if the layout id
    // resolves to this binding type.
    return (FragmentGroomingCouponListBinding)inflateInternal(inflater, R.layout.fragment_grooming_coupon_list, root, attachToRoot, bindingComponent);
  }

  public static FragmentGroomingCouponListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingCouponListBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToRoot false, the root comes back detached and unattached to
    // any parent's layout params.
    return (FragmentGroomingCouponListBinding)inflateInternal(inflater, R.layout.fragment_grooming_coupon_list, null, false, bindingComponent);
  }

  public static FragmentGroomingCouponListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingCouponListBinding bind(View view, Object bindingComponent) {
    // The view must already hold fragment_grooming_coupon_list, because the cast assumes the
    // binding found for it is of this type.
    return (FragmentGroomingCouponListBinding)bind(bindingComponent, view, R.layout.fragment_grooming_coupon_list);
  }
}
