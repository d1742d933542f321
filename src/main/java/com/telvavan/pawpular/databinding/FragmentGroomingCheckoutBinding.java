/*
 * Holds typed references to the views with ids in the fragment_grooming_checkout layout, such as
 * the toolbar, the promo-code entry, the amount rows, the calendar pager, the time and card lists
 * and the book button. Every inflate and bind overload passes R.layout.fragment_grooming_checkout
 * to ViewDataBinding. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and defer to their deprecated Object-taking twin.
 * FragmentGroomingCheckoutBindingImpl finds the views and passes them to the protected
 * constructor, which stores each one in a public final field for callers to use directly.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.ui.widget.calander.pager.CalendarCardPager;

/**
 * Abstract because view lookup and rebinding are done in FragmentGroomingCheckoutBindingImpl,
 * while callers use this type.
 */
public abstract class FragmentGroomingCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A plain TextView, whereas removeButton is a TypefaceTextView.
   */
  @NonNull
  public final TextView applyButton;

  @NonNull
  public final ImageView back;

  /**
   * Filled from the view with id book_linear.
   */
  @NonNull
  public final LinearLayout bookLinear;

  @NonNull
  public final TypefaceTextView bookNow;

  /**
   * Filled from the view with id calendarCardPager, typed as the CalendarCardPager widget from the
   * calander.pager package.
   */
  @NonNull
  public final CalendarCardPager calendarCardPager;

  @NonNull
  public final RecyclerView cardRecyclerView;

  /**
   * Filled from the view with id collapsing_toolbar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The only editable view held by this binding.
   */
  @NonNull
  public final EditText edPromocode;

  /**
   * One of five FrameLayout fields: flApplyCoupon, flCouponDetail, flDiscount, flTotalAmt and
   * flTotalPayableAmt.
   */
  @NonNull
  public final FrameLayout flApplyCoupon;

  @NonNull
  public final FrameLayout flCouponDetail;

  @NonNull
  public final FrameLayout flDiscount;

  @NonNull
  public final FrameLayout flTotalAmt;

  @NonNull
  public final FrameLayout flTotalPayableAmt;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final TypefaceTextView removeButton;

  @NonNull
  public final TypefaceTextView selectTime;

  @NonNull
  public final RecyclerView selectTimeRecyclerView;

  @NonNull
  public final RecyclerView selectedSerRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TypefaceTextView toolbarTitleForDetails;

  @NonNull
  public final TypefaceTextView tvAddCard;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TypefaceTextView tvDiscount;

  /**
   * tvNoDataFound and tvNoTime are plain TextViews, while the amount fields use TypefaceTextView.
   */
  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvNoTime;

  @NonNull
  public final TypefaceTextView tvTotalAmt;

  @NonNull
  public final TypefaceTextView tvTotalPayableAmt;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View view2;

  /**
   * _localFieldCount is the number of observable fields the parent tracks, and
   * FragmentGroomingCheckoutBindingImpl passes 0. The parameter order must match the caller's
   * casts exactly: five parameters are FrameLayout and several are TypefaceTextView, so swapping
   * two of the same type still compiles but wires the wrong view.
   */
  protected FragmentGroomingCheckoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextView applyButton, ImageView back,
      LinearLayout bookLinear, TypefaceTextView bookNow, CalendarCardPager calendarCardPager,
      RecyclerView cardRecyclerView, CollapsingToolbarLayout collapsingToolbar,
      EditText edPromocode, FrameLayout flApplyCoupon, FrameLayout flCouponDetail,
      FrameLayout flDiscount, FrameLayout flTotalAmt, FrameLayout flTotalPayableAmt,
      NestedScrollView nested, TypefaceTextView removeButton, TypefaceTextView selectTime,
      RecyclerView selectTimeRecyclerView, RecyclerView selectedSerRecyclerView, Toolbar toolbar,
      TypefaceTextView toolbarTitleForDetails, TypefaceTextView tvAddCard, TextView tvCouponName,
      TypefaceTextView tvDiscount, TextView tvNoDataFound, TextView tvNoTime, TypefaceTextView tvTotalAmt,
      TypefaceTextView tvTotalPayableAmt, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.applyButton = applyButton;
    this.back = back;
    this.bookLinear = bookLinear;
    this.bookNow = bookNow;
    this.calendarCardPager = calendarCardPager;
    this.cardRecyclerView = cardRecyclerView;
    this.collapsingToolbar = collapsingToolbar;
    this.edPromocode = edPromocode;
    this.flApplyCoupon = flApplyCoupon;
    this.flCouponDetail = flCouponDetail;
    this.flDiscount = flDiscount;
    this.flTotalAmt = flTotalAmt;
    this.flTotalPayableAmt = flTotalPayableAmt;
    this.nested = nested;
    this.removeButton = removeButton;
    this.selectTime = selectTime;
    this.selectTimeRecyclerView = selectTimeRecyclerView;
    this.selectedSerRecyclerView = selectedSerRecyclerView;
    this.toolbar = toolbar;
    this.toolbarTitleForDetails = toolbarTitleForDetails;
    this.tvAddCard = tvAddCard;
    this.tvCouponName = tvCouponName;
    this.tvDiscount = tvDiscount;
    this.tvNoDataFound = tvNoDataFound;
    this.tvNoTime = tvNoTime;
    this.tvTotalAmt = tvTotalAmt;
    this.tvTotalPayableAmt = tvTotalPayableAmt;
    this.view2 = view2;
  }

  @NonNull
  public static FragmentGroomingCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentGroomingCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_grooming_checkout and returns the binding built
    // for its root view, and the type argument removes the need for a cast.
    return ViewDataBinding.<FragmentGroomingCheckoutBinding>inflateInternal(inflater, R.layout.fragment_grooming_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroomingCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentGroomingCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view stays detached, and LayoutInflater does not apply the layout_*
    // attributes of the layout's root element.
    return ViewDataBinding.<FragmentGroomingCheckoutBinding>inflateInternal(inflater, R.layout.fragment_grooming_checkout, null, false, component);
  }

  public static FragmentGroomingCheckoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, so nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentGroomingCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built, and the cast back to this class holds when the
    // view came from fragment_grooming_checkout.
    return (FragmentGroomingCheckoutBinding)bind(component, view, R.layout.fragment_grooming_checkout);
  }
}
