/*
 * Holds typed references to the views with ids in the fragment_grooming_bookings_details layout,
 * plus static entry points that return a filled instance. Every inflate and bind overload passes
 * that one layout id to ViewDataBinding, so the returned object is always built for this layout.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * call their deprecated Object-taking twin. The protected constructor receives views already found
 * by FragmentGroomingBookingsDetailsBindingImpl and keeps them in public final fields, so callers
 * reach each view by field instead of by lookup.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.CircleImageView;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

/**
 * Abstract because view lookup and rebinding are done in
 * FragmentGroomingBookingsDetailsBindingImpl, while callers work with this type.
 */
public abstract class FragmentGroomingBookingsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView addReview;

  @NonNull
  public final TextView address;

  @NonNull
  public final TypefaceTextView cancelBooking;

  @NonNull
  public final LinearLayout cancelBookingLayout;

  @NonNull
  public final TypefaceTextView cancelDescription;

  @NonNull
  public final TypefaceTextView cardNameTv;

  @NonNull
  public final ImageView completeImageView;

  @NonNull
  public final TypefaceTextView getDirectionsButton;

  @NonNull
  public final TypefaceTextView loca;

  @NonNull
  public final NestedScrollView myScroll;

  @NonNull
  public final LinearLayout paymentLayout;

  /**
   * ratingBar and ratingBarText are separate views of the same widget type, filled from the ids
   * ratingBar and ratingBarText respectively.
   */
  @NonNull
  public final CustomRatingBar ratingBar;

  @NonNull
  public final CustomRatingBar ratingBarText;

  @NonNull
  public final LinearLayout reviewLinearLayout;

  @NonNull
  public final TypefaceTextView reviewTv;

  @NonNull
  public final RecyclerView selectedPetRecycler;

  @NonNull
  public final RecyclerView selectedSerivesRecycler;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView totalAmt;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View transparencyView;

  @NonNull
  public final TypefaceTextView tvDiscount;

  @NonNull
  public final TextView tvOrderCreatedTime;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPaid;

  @NonNull
  public final TypefaceTextView userName;

  @NonNull
  public final CircleImageView userimage;

  /**
   * _localFieldCount is the number of observable fields the parent tracks, and
   * FragmentGroomingBookingsDetailsBindingImpl passes 0. The argument order must match the
   * caller's casts position for position: many parameters share TextView or TypefaceTextView, so
   * swapping two would still compile but put the wrong view in a field.
   */
  protected FragmentGroomingBookingsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView addReview, TextView address,
      TypefaceTextView cancelBooking, LinearLayout cancelBookingLayout,
      TypefaceTextView cancelDescription, TypefaceTextView cardNameTv,
      ImageView completeImageView, TypefaceTextView getDirectionsButton, TypefaceTextView loca,
      NestedScrollView myScroll, LinearLayout paymentLayout, CustomRatingBar ratingBar,
      CustomRatingBar ratingBarText, LinearLayout reviewLinearLayout, TypefaceTextView reviewTv,
      RecyclerView selectedPetRecycler, RecyclerView selectedSerivesRecycler,
      TextView totalAmountText, TextView totalAmt, View transparencyView,
      TypefaceTextView tvDiscount, TextView tvOrderCreatedTime, TextView tvOrderNum,
      TextView tvOrderTime, TextView tvPaid, TypefaceTextView userName, CircleImageView userimage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addReview = addReview;
    this.address = address;
    this.cancelBooking = cancelBooking;
    this.cancelBookingLayout = cancelBookingLayout;
    this.cancelDescription = cancelDescription;
    this.cardNameTv = cardNameTv;
    this.completeImageView = completeImageView;
    this.getDirectionsButton = getDirectionsButton;
    this.loca = loca;
    this.myScroll = myScroll;
    this.paymentLayout = paymentLayout;
    this.ratingBar = ratingBar;
    this.ratingBarText = ratingBarText;
    this.reviewLinearLayout = reviewLinearLayout;
    this.reviewTv = reviewTv;
    this.selectedPetRecycler = selectedPetRecycler;
    this.selectedSerivesRecycler = selectedSerivesRecycler;
    this.totalAmountText = totalAmountText;
    this.totalAmt = totalAmt;
    this.transparencyView = transparencyView;
    this.tvDiscount = tvDiscount;
    this.tvOrderCreatedTime = tvOrderCreatedTime;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTime = tvOrderTime;
    this.tvPaid = tvPaid;
    this.userName = userName;
    this.userimage = userimage;
  }

  @NonNull
  public static FragmentGroomingBookingsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentGroomingBookingsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_grooming_bookings_details and returns the binding
    // built for its root view, and the type argument gives the return type without a cast.
    return ViewDataBinding.<FragmentGroomingBookingsDetailsBinding>inflateInternal(inflater, R.layout.fragment_grooming_bookings_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroomingBookingsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentGroomingBookingsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view stays detached, and LayoutInflater
    // does not apply the layout_* attributes of the layout's root element because no parent exists
    // to create layout parameters.
    return ViewDataBinding.<FragmentGroomingBookingsDetailsBinding>inflateInternal(inflater, R.layout.fragment_grooming_bookings_details, null, false, component);
  }

  public static FragmentGroomingBookingsDetailsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, so no inflation happens here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentGroomingBookingsDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built, and the result is cast back to this class. The
    // cast holds when the view was inflated from fragment_grooming_bookings_details.
    return (FragmentGroomingBookingsDetailsBinding)bind(component, view, R.layout.fragment_grooming_bookings_details);
  }
}
