/*
 * Typed holder for the job details screen in fragment_job_details, with final references to
 * fifty-two of its views plus timePicker, the binding of an included time picker layout. A
 * subclass resolves the views and passes them to the protected constructor. The constructor stores
 * each one once and links timePicker to this binding as a contained child. Callers get instances
 * through the static inflate and bind factories. The overloads without a component fetch
 * DataBindingUtil's default one and forward to those that pass R.layout.fragment_job_details to
 * ViewDataBinding.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

public abstract class FragmentJobDetailsBinding extends ViewDataBinding {
  public final TypefaceTextView address;

  public final FrameLayout amountPaid;

  public final FrameLayout boardingFrameLayout;

  public final TypefaceTextView boardingName;

  public final TypefaceTextView bookAgainTv;

  public final TypefaceTextView businessPhone;

  public final LinearLayout busniessView;

  /**
   * Spelled busniess here and in busniessView, while businessPhone is not, so code that refers to
   * these fields must use each spelling exactly.
   */
  public final TypefaceTextView busniessWebsite;

  public final TypefaceTextView cancelBooking;

  public final LinearLayout cancelBookingLayout;

  public final TypefaceTextView cancelDescription;

  public final LinearLayout chatButton;

  public final ImageView completeImageView;

  public final TypefaceTextView completedDate;

  public final FrameLayout discount;

  public final TypefaceTextView instruction;

  public final TypefaceTextView instructionTv;

  public final LinearLayout linear;

  public final LinearLayout linearBookLayout;

  public final LinearLayout linearButtonLayout;

  public final TypefaceTextView loca;

  public final NestedScrollView myScroll;

  public final TypefaceTextView night;

  public final FrameLayout nightFrame;

  public final FrameLayout nightFrameLayout;

  public final TypefaceTextView nightName;

  public final TypefaceTextView nightPet;

  public final TypefaceTextView nightPrice;

  public final TypefaceTextView nightTime;

  /**
   * Distinct from nightPet because field names are case-sensitive: nightPet/nightpet,
   * nightPrice/nightprice and nightTime/nighttime are six separate views that must be told apart
   * by exact case.
   */
  public final TypefaceTextView nightpet;

  public final TypefaceTextView nightprice;

  public final TypefaceTextView nighttime;

  public final LinearLayout otpView;

  public final LinearLayout paymentLayout;

  public final FrameLayout phoneView;

  public final LinearLayout pickDropLayout;

  /**
   * Typed as CustomRatingBar, not as a text view.
   */
  public final CustomRatingBar ratingBarText;

  public final RecyclerView recyclerView;

  /**
   * A FrameLayout with its own id, held apart from the view returned by getRoot().
   */
  public final FrameLayout rootLayout;

  public final TypefaceTextView serviceDt;

  public final FrameLayout services;

  public final TypefaceTextView showAllCompleteDate;

  /**
   * A nested binding, not a view: its views are reached through its own fields, and once it is
   * linked in the constructor, its rebind requests go through this binding.
   */
  public final TimePickerLayoutBinding timePicker;

  public final TypefaceTextView totalAmountText;

  /**
   * Typed as a plain View, as are view and views, so only View methods are available without a
   * cast.
   */
  public final View transparencyView;

  public final TypefaceTextView tvAmt;

  public final TypefaceTextView tvDiscount;

  public final TypefaceTextView tvOTP;

  public final TypefaceTextView userName;

  public final ImageView userimage;

  public final View view;

  public final View views;

  public final FrameLayout websiteView;

  /**
   * Parameters follow sorted field-name order, where capitals sort first, so nightTime comes
   * before nightpet. Many parameters share a type, so a subclass that swapped two TypefaceTextView
   * or FrameLayout arguments would still compile but wire the wrong view.
   */
  protected FragmentJobDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView address, FrameLayout amountPaid, FrameLayout boardingFrameLayout,
      TypefaceTextView boardingName, TypefaceTextView bookAgainTv, TypefaceTextView businessPhone,
      LinearLayout busniessView, TypefaceTextView busniessWebsite, TypefaceTextView cancelBooking,
      LinearLayout cancelBookingLayout, TypefaceTextView cancelDescription,
      LinearLayout chatButton, ImageView completeImageView, TypefaceTextView completedDate,
      FrameLayout discount, TypefaceTextView instruction, TypefaceTextView instructionTv,
      LinearLayout linear, LinearLayout linearBookLayout, LinearLayout linearButtonLayout,
      TypefaceTextView loca, NestedScrollView myScroll, TypefaceTextView night,
      FrameLayout nightFrame, FrameLayout nightFrameLayout, TypefaceTextView nightName,
      TypefaceTextView nightPet, TypefaceTextView nightPrice, TypefaceTextView nightTime,
      TypefaceTextView nightpet, TypefaceTextView nightprice, TypefaceTextView nighttime,
      LinearLayout otpView, LinearLayout paymentLayout, FrameLayout phoneView,
      LinearLayout pickDropLayout, CustomRatingBar ratingBarText, RecyclerView recyclerView,
      FrameLayout rootLayout, TypefaceTextView serviceDt, FrameLayout services,
      TypefaceTextView showAllCompleteDate, TimePickerLayoutBinding timePicker,
      TypefaceTextView totalAmountText, View transparencyView, TypefaceTextView tvAmt,
      TypefaceTextView tvDiscount, TypefaceTextView tvOTP, TypefaceTextView userName,
      ImageView userimage, View view, View views, FrameLayout websiteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.amountPaid = amountPaid;
    this.boardingFrameLayout = boardingFrameLayout;
    this.boardingName = boardingName;
    this.bookAgainTv = bookAgainTv;
    this.businessPhone = businessPhone;
    this.busniessView = busniessView;
    this.busniessWebsite = busniessWebsite;
    this.cancelBooking = cancelBooking;
    this.cancelBookingLayout = cancelBookingLayout;
    this.cancelDescription = cancelDescription;
    this.chatButton = chatButton;
    this.completeImageView = completeImageView;
    this.completedDate = completedDate;
    this.discount = discount;
    this.instruction = instruction;
    this.instructionTv = instructionTv;
    this.linear = linear;
    this.linearBookLayout = linearBookLayout;
    this.linearButtonLayout = linearButtonLayout;
    this.loca = loca;
    this.myScroll = myScroll;
    this.night = night;
    this.nightFrame = nightFrame;
    this.nightFrameLayout = nightFrameLayout;
    this.nightName = nightName;
    this.nightPet = nightPet;
    this.nightPrice = nightPrice;
    this.nightTime = nightTime;
    this.nightpet = nightpet;
    this.nightprice = nightprice;
    this.nighttime = nighttime;
    this.otpView = otpView;
    this.paymentLayout = paymentLayout;
    this.phoneView = phoneView;
    this.pickDropLayout = pickDropLayout;
    this.ratingBarText = ratingBarText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.serviceDt = serviceDt;
    this.services = services;
    this.showAllCompleteDate = showAllCompleteDate;
    this.timePicker = timePicker;
    // Links timePicker to this binding so that a rebind it requests is routed through this one;
    // without this call, the nested binding would schedule its own passes apart from its parent.
    setContainedBinding(this.timePicker);
    this.totalAmountText = totalAmountText;
    this.transparencyView = transparencyView;
    this.tvAmt = tvAmt;
    this.tvDiscount = tvDiscount;
    this.tvOTP = tvOTP;
    this.userName = userName;
    this.userimage = userimage;
    this.view = view;
    this.views = views;
    this.websiteView = websiteView;
  }

  public static FragmentJobDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root receives the inflated tree; the default component is
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  public static FragmentJobDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentJobDetailsBinding>inflateInternal(inflater, R.layout.fragment_job_details, root, attachToRoot, component);
  }

  public static FragmentJobDetailsBinding inflate(LayoutInflater inflater) {
    // Same as above but with no parent, so the inflated tree is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  public static FragmentJobDetailsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing null and false inflates a detached tree.
    return ViewDataBinding.<FragmentJobDetailsBinding>inflateInternal(inflater, R.layout.fragment_job_details, null, false, component);
  }

  public static FragmentJobDetailsBinding bind(View view) {
    // The view must already hold this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentJobDetailsBinding bind(View view, Object component) {
    // The cast assumes that the binding returned for fragment_job_details is of this type.
    return (FragmentJobDetailsBinding)bind(component, view, R.layout.fragment_job_details);
  }
}
