/*
 * Gives typed access to the 26 named views of the grooming detail layout. These include an app bar
 * with a collapsing toolbar and image pager, a profile area with a rating bar and user image, a
 * pet picker, two frame-and-view pairs, a list and a no-data text. Static factories either inflate
 * R.layout.fragment_grooming_detail or bind to a view that already holds that layout. The fields
 * are final and are filled once in the protected constructor by a concrete subclass that finds the
 * views. Several fields use the app's own TypefaceTextView, CustomRatingBar and CircleImageView
 * widgets, so the layout and this class both depend on those classes. The non-deprecated overloads
 * pass DataBindingUtil's default component to the deprecated ones, which call the ViewDataBinding
 * helpers with this layout's id.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.CircleImageView;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

public abstract class FragmentGroomingDetailBinding extends ViewDataBinding {

  public final TypefaceTextView addText;
  public final AppBarLayout appBarLayout;
  public final ImageView back;
  public final ImageButton cartIcon;
  public final CollapsingToolbarLayout collapsingToolbar;
  /**
   * devPackage and devService are typed only as View, so only base View methods are available on
   * them without a cast.
   */
  public final View devPackage;
  public final View devService;
  /**
   * flPackage and flService are FrameLayouts, while packageTv and serviceTv are plain TextViews,
   * unlike the other texts here, which use TypefaceTextView.
   */
  public final FrameLayout flPackage;
  public final FrameLayout flService;
  public final TypefaceTextView followBtn;
  public final ViewPager imageListViewPager;
  public final ImageView leftArrow;
  public final LinearLayout llAddPet;
  public final TypefaceTextView moreView;
  public final TextView packageTv;
  public final ImageView petImage;
  public final CustomRatingBar ratingBar;
  /**
   * Two separate lists exist here, recyclerView and selectPetRecyclerView, so callers must pick
   * the right field when setting an adapter.
   */
  public final RecyclerView recyclerView;
  public final ImageView rightArrow;
  public final RecyclerView selectPetRecyclerView;
  public final TextView serviceTv;
  public final Toolbar toolbar;
  public final TypefaceTextView tvNoData;
  public final TypefaceTextView tvReviews;
  public final TypefaceTextView userName;
  public final CircleImageView userimage;

  /**
   * The parameters are in alphabetical order of the field names, and each one is stored unchanged.
   * A subclass must pass the views in exactly this order, because the types repeat: for example,
   * five TypefaceTextView parameters can be swapped without any compile error.
   */
  protected FragmentGroomingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView addText, AppBarLayout appBarLayout, ImageView back,
      ImageButton cartIcon, CollapsingToolbarLayout collapsingToolbar, View devPackage,
      View devService, FrameLayout flPackage, FrameLayout flService, TypefaceTextView followBtn,
      ViewPager imageListViewPager, ImageView leftArrow, LinearLayout llAddPet,
      TypefaceTextView moreView, TextView packageTv, ImageView petImage, CustomRatingBar ratingBar,
      RecyclerView recyclerView, ImageView rightArrow, RecyclerView selectPetRecyclerView,
      TextView serviceTv, Toolbar toolbar, TypefaceTextView tvNoData, TypefaceTextView tvReviews,
      TypefaceTextView userName, CircleImageView userimage) {
    // The parent records the binding component, the root and how many observed fields this binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addText = addText;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.cartIcon = cartIcon;
    this.collapsingToolbar = collapsingToolbar;
    this.devPackage = devPackage;
    this.devService = devService;
    this.flPackage = flPackage;
    this.flService = flService;
    this.followBtn = followBtn;
    this.imageListViewPager = imageListViewPager;
    this.leftArrow = leftArrow;
    this.llAddPet = llAddPet;
    this.moreView = moreView;
    this.packageTv = packageTv;
    this.petImage = petImage;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.rightArrow = rightArrow;
    this.selectPetRecyclerView = selectPetRecyclerView;
    this.serviceTv = serviceTv;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
    this.tvReviews = tvReviews;
    this.userName = userName;
    this.userimage = userimage;
  }

  public static FragmentGroomingDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast holds only if fragment_grooming_detail resolves to this binding type.
    return (FragmentGroomingDetailBinding)inflateInternal(inflater, R.layout.fragment_grooming_detail, root, attachToRoot, bindingComponent);
  }

  public static FragmentGroomingDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Passing a null parent and false returns the inflated root without attaching it anywhere.
    return (FragmentGroomingDetailBinding)inflateInternal(inflater, R.layout.fragment_grooming_detail, null, false, bindingComponent);
  }

  public static FragmentGroomingDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingDetailBinding bind(View view, Object bindingComponent) {
    // The view must already hold fragment_grooming_detail, because the cast assumes the binding
    // found for it is of this type.
    return (FragmentGroomingDetailBinding)bind(bindingComponent, view, R.layout.fragment_grooming_detail);
  }
}
