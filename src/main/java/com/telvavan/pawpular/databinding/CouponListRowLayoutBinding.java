/*
 * Gives typed access to the seven id'd views of the coupon_list_row_layout layout: an ImageButton,
 * ibMore, and six TextViews. The static inflate overloads build a new tree from
 * R.layout.coupon_list_row_layout. The bind overloads wrap an existing tree. Forms that take no
 * component fetch DataBindingUtil's default component and delegate, and the concrete subclass
 * passes in the views it has already resolved and cast.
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
 * Binding for the coupon_list_row_layout layout.
 */
public abstract class CouponListRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton ibMore;

  @NonNull
  public final android.widget.TextView tvCouponCode;

  @NonNull
  public final android.widget.TextView tvCouponDetail;

  @NonNull
  public final android.widget.TextView tvDiscountAmount;

  @NonNull
  public final android.widget.TextView tvEndDate;

  @NonNull
  public final android.widget.TextView tvServiceName;

  @NonNull
  public final android.widget.TextView tvStartDate;

  protected CouponListRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton ibMore,
      android.widget.TextView tvCouponCode,
      android.widget.TextView tvCouponDetail,
      android.widget.TextView tvDiscountAmount,
      android.widget.TextView tvEndDate,
      android.widget.TextView tvServiceName,
      android.widget.TextView tvStartDate) {
    // The seven views come in slot order 1 to 7 from the subclass. Each is stored once in a final
    // field, so it stays tied to the row tree it was resolved from.
    super(_bindingComponent, _root, _localFieldCount);
    this.ibMore = ibMore;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponDetail = tvCouponDetail;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvEndDate = tvEndDate;
    this.tvServiceName = tvServiceName;
    this.tvStartDate = tvStartDate;
  }

  @NonNull
  public static CouponListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call and handed to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root immediately; false leaves attaching to the caller, as
    // is usual for list rows that a container attaches later.
    return ViewDataBinding.<CouponListRowLayoutBinding>inflateInternal(inflater, R.layout.coupon_list_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CouponListRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row's root has no parent layout parameters when it is returned.
    return ViewDataBinding.<CouponListRowLayoutBinding>inflateInternal(inflater, R.layout.coupon_list_row_layout, null, false, component);
  }

  public static CouponListRowLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponListRowLayoutBinding bind(View view, @Nullable Object component) {
    // The cast succeeds only when view was inflated from coupon_list_row_layout, because that id
    // decides which binding class is built.
    return (CouponListRowLayoutBinding)bind(component, view, R.layout.coupon_list_row_layout);
  }
}
