/*
 * Exposes the fragment_provider_profile layout's id-bearing views as typed final fields. Among
 * them are a nested binding for an included server error layout and a CustomRatingBar widget. The
 * inflate overloads and bind all resolve to ViewDataBinding with this layout's resource id.
 * FragmentProviderProfileBindingImpl supplies the views in its slot order. The constructor
 * registers the nested errorViewlayout as a contained binding, so it is refreshed along with this
 * one.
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
 * Binding for the fragment_provider_profile layout.
 */
public abstract class FragmentProviderProfileBinding extends ViewDataBinding {
  /**
   * Each field is non-null and final, set once by the constructor from the subclass's mapped
   * views.
   */
  @NonNull
  public final android.widget.ImageButton backBtn;

  /**
   * Holds the included layout's own binding rather than a view. Callers reach the error views
   * through it, for example errorViewlayout.getRoot().
   */
  @NonNull
  public final com.telvavan.pawpular.databinding.ServerErrorLayoutBinding errorViewlayout;

  @NonNull
  public final android.widget.Button followBtn;

  @NonNull
  public final android.support.v4.view.ViewPager imageListViewPager;

  @NonNull
  public final android.widget.ImageView leftArrow;

  @NonNull
  public final android.widget.ImageView moreView;

  @NonNull
  public final android.widget.LinearLayout profielView;

  @NonNull
  public final android.widget.ImageView profileImg;

  /**
   * Uses the app's own widget class, so the layout must declare a CustomRatingBar (or a subclass)
   * for the subclass's cast to succeed.
   */
  @NonNull
  public final com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar;

  @NonNull
  public final android.widget.ImageView rightArrow;

  @NonNull
  public final android.support.v7.widget.RecyclerView serviceRecycler;

  @NonNull
  public final android.widget.ImageButton shareButton;

  @NonNull
  public final android.widget.TextView tvReviews;

  @NonNull
  public final android.widget.TextView tvUserName;

  /**
   * _localFieldCount tells the base class how many observable fields to track.
   * FragmentProviderProfileBindingImpl passes 1, the field used for errorViewlayout.
   */
  protected FragmentProviderProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton backBtn,
      com.telvavan.pawpular.databinding.ServerErrorLayoutBinding errorViewlayout,
      android.widget.Button followBtn,
      android.support.v4.view.ViewPager imageListViewPager,
      android.widget.ImageView leftArrow,
      android.widget.ImageView moreView,
      android.widget.LinearLayout profielView,
      android.widget.ImageView profileImg,
      com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar,
      android.widget.ImageView rightArrow,
      android.support.v7.widget.RecyclerView serviceRecycler,
      android.widget.ImageButton shareButton,
      android.widget.TextView tvReviews,
      android.widget.TextView tvUserName) {
    // The base constructor has to run first, before any field is assigned or any contained binding
    // is registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.errorViewlayout = errorViewlayout;
    // Must come after the assignment. It links the included binding to this one, so the included
    // binding's rebind requests are routed through this binding.
    setContainedBinding(this.errorViewlayout);
    this.followBtn = followBtn;
    this.imageListViewPager = imageListViewPager;
    this.leftArrow = leftArrow;
    this.moreView = moreView;
    this.profielView = profielView;
    this.profileImg = profileImg;
    this.ratingBar = ratingBar;
    this.rightArrow = rightArrow;
    this.serviceRecycler = serviceRecycler;
    this.shareButton = shareButton;
    this.tvReviews = tvReviews;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static FragmentProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. A non-null root also supplies
    // the layout params for the new root view.
    return ViewDataBinding.<FragmentProviderProfileBinding>inflateInternal(inflater, R.layout.fragment_provider_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProviderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container. The root view stays detached, and the caller is responsible for
    // adding it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the layout params come only from the layout
    // itself.
    return ViewDataBinding.<FragmentProviderProfileBinding>inflateInternal(inflater, R.layout.fragment_provider_profile, null, false, component);
  }

  public static FragmentProviderProfileBinding bind(View view) {
    // The view must have been inflated from fragment_provider_profile. An already bound view gives
    // back its existing binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProviderProfileBinding bind(View view, @Nullable Object component) {
    // The cast relies on the binding registered for R.layout.fragment_provider_profile being this
    // type.
    return (FragmentProviderProfileBinding)bind(component, view, R.layout.fragment_provider_profile);
  }
}
