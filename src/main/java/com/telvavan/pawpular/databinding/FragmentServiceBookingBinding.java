/*
 * Gives typed access to the fragment_service_booking layout's thirteen id-bearing views. They
 * include four lists, an image pager, a CustomRatingBar, two image buttons, four text views and an
 * image view. A caller gets an instance by inflating the layout or by binding an already inflated
 * view, and every path resolves through ViewDataBinding with this layout's resource id.
 * FragmentServiceBookingBindingImpl passes the views in its slot order to the constructor, which
 * stores each in a final field.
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
 * Binding for the fragment_service_booking layout.
 */
public abstract class FragmentServiceBookingBinding extends ViewDataBinding {
  /**
   * Each field is non-null and final, assigned once by the constructor.
   */
  @NonNull
  public final android.widget.ImageButton backBtn;

  /**
   * dateTimeRecycler, petRecycler, todayRecycler and tomorrowRecycler are separate lists. Each
   * needs its own adapter and layout manager before it shows anything.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView dateTimeRecycler;

  @NonNull
  public final android.support.v4.view.ViewPager imageListViewPager;

  @NonNull
  public final android.support.v7.widget.RecyclerView petRecycler;

  /**
   * Uses the app's own widget class, so the layout must declare a CustomRatingBar (or a subclass)
   * for the subclass's cast to hold.
   */
  @NonNull
  public final com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar;

  @NonNull
  public final android.widget.ImageButton shareButton;

  @NonNull
  public final android.support.v7.widget.RecyclerView todayRecycler;

  @NonNull
  public final android.support.v7.widget.RecyclerView tomorrowRecycler;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.TextView tvViewAllReview;

  @NonNull
  public final android.widget.ImageView userImage;

  /**
   * Only subclasses call this. _localFieldCount is the number of observable fields the base class
   * tracks, and the views are stored exactly as given.
   */
  protected FragmentServiceBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton backBtn,
      android.support.v7.widget.RecyclerView dateTimeRecycler,
      android.support.v4.view.ViewPager imageListViewPager,
      android.support.v7.widget.RecyclerView petRecycler,
      com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar,
      android.widget.ImageButton shareButton,
      android.support.v7.widget.RecyclerView todayRecycler,
      android.support.v7.widget.RecyclerView tomorrowRecycler,
      android.widget.TextView tvAddress,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvUserName,
      android.widget.TextView tvViewAllReview,
      android.widget.ImageView userImage) {
    // The base constructor runs before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.dateTimeRecycler = dateTimeRecycler;
    this.imageListViewPager = imageListViewPager;
    this.petRecycler = petRecycler;
    this.ratingBar = ratingBar;
    this.shareButton = shareButton;
    this.todayRecycler = todayRecycler;
    this.tomorrowRecycler = tomorrowRecycler;
    this.tvAddress = tvAddress;
    this.tvConfirm = tvConfirm;
    this.tvUserName = tvUserName;
    this.tvViewAllReview = tvViewAllReview;
    this.userImage = userImage;
  }

  @NonNull
  public static FragmentServiceBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. A non-null root also supplies
    // the layout params for the new root view.
    return ViewDataBinding.<FragmentServiceBookingBinding>inflateInternal(inflater, R.layout.fragment_service_booking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root view detached, and its layout params
    // come only from the layout.
    return ViewDataBinding.<FragmentServiceBookingBinding>inflateInternal(inflater, R.layout.fragment_service_booking, null, false, component);
  }

  public static FragmentServiceBookingBinding bind(View view) {
    // The view must come from fragment_service_booking. An already bound view gives back its
    // existing binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceBookingBinding bind(View view, @Nullable Object component) {
    // The cast relies on the binding registered for R.layout.fragment_service_booking being this
    // type.
    return (FragmentServiceBookingBinding)bind(component, view, R.layout.fragment_service_booking);
  }
}
