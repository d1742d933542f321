/*
 * Declares typed handles for the five id'd views of the coupon_fragment layout, cuopon,
 * downtimeblast, recyclerView, swipeLayout and tvNoDataFound, plus the static ways to obtain them.
 * inflate builds a new tree from R.layout.coupon_fragment, and bind wraps a tree that already
 * exists. The overloads without a component pass DataBindingUtil's default component on, and the
 * concrete subclass supplies the views already cast.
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
 * Binding for the coupon_fragment layout.
 */
public abstract class CouponFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cuopon;

  @NonNull
  public final android.widget.TextView downtimeblast;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swipeLayout;

  @NonNull
  public final android.widget.TextView tvNoDataFound;

  protected CouponFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cuopon,
      android.widget.TextView downtimeblast,
      android.support.v7.widget.RecyclerView recyclerView,
      android.support.v4.widget.SwipeRefreshLayout swipeLayout,
      android.widget.TextView tvNoDataFound) {
    // The parameters arrive in the subclass's slot order, 1 to 5, and are stored as final fields
    // tied to this one tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.cuopon = cuopon;
    this.downtimeblast = downtimeblast;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvNoDataFound = tvNoDataFound;
  }

  @NonNull
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at call time and passed to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // returned root itself.
    return ViewDataBinding.<CouponFragmentBinding>inflateInternal(inflater, R.layout.coupon_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller is responsible for placing the root
    // in a container.
    return ViewDataBinding.<CouponFragmentBinding>inflateInternal(inflater, R.layout.coupon_fragment, null, false, component);
  }

  public static CouponFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponFragmentBinding bind(View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for a view inflated from
    // coupon_fragment.
    return (CouponFragmentBinding)bind(component, view, R.layout.coupon_fragment);
  }
}
