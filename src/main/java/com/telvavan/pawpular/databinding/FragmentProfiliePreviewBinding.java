/*
 * Gives typed access to the views of R.layout.fragment_profilie_preview through 40 public final
 * fields, one per view. They are set once by the protected constructor, which a concrete subclass
 * calls after finding those views. None of the fields is an included layout, so the constructor
 * only stores references and registers nothing with the parent class. The inflate overloads build
 * the layout and the bind overloads wrap an existing view. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, so each path ends in
 * ViewDataBinding with this one layout id.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.CircleImageView;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

public abstract class FragmentProfiliePreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout childView;

  @NonNull
  public final RecyclerView childernRecyclerView;

  @NonNull
  public final LinearLayout dayAvailibility;

  @NonNull
  public final CoordinatorLayout detailsView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final TypefaceTextView followBtn;

  @NonNull
  public final ViewPager imageListViewPager;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCallVerify;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivFacebookVerify;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivGoogleVerify;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TypefaceTextView likeBtn;

  @NonNull
  public final TypefaceTextView moreView;

  @NonNull
  public final TypefaceTextView noChildrenAdded;

  @NonNull
  public final TypefaceTextView noPropertyAdded;

  @NonNull
  public final TypefaceTextView noServiceAdded;

  @NonNull
  public final TypefaceTextView noSkillAdded;

  @NonNull
  public final TypefaceTextView nolanguageAdded;

  @NonNull
  public final RecyclerView propertyRecyclerView;

  @NonNull
  public final LinearLayout propertyView;

  @NonNull
  public final CustomRatingBar ratingBar;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RecyclerView rvDayAvailability;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final RecyclerView rvSkills;

  @NonNull
  public final RecyclerView serviceRecyclerview;

  @NonNull
  public final FrameLayout timeLayout;

  /**
   * This is typed as a plain TextView, while its text siblings are TypefaceTextView, so methods
   * specific to TypefaceTextView are not available on it without a cast.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TypefaceTextView tvContact;

  @NonNull
  public final TypefaceTextView tvDay;

  @NonNull
  public final TypefaceTextView tvDescription;

  @NonNull
  public final TypefaceTextView tvFollowers;

  @NonNull
  public final TypefaceTextView tvLikes;

  @NonNull
  public final TypefaceTextView tvReviews;

  @NonNull
  public final TypefaceTextView tvTime;

  @NonNull
  public final TypefaceTextView userName;

  @NonNull
  public final CircleImageView userimage;

  /**
   * Parameters come in the same order as the fields, and the subclass must match them argument by
   * argument. Swapping two views of the same type in the call would still compile but store the
   * wrong view in each field.
   */
  protected FragmentProfiliePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout childView, RecyclerView childernRecyclerView,
      LinearLayout dayAvailibility, CoordinatorLayout detailsView, FrameLayout flTop,
      TypefaceTextView followBtn, ViewPager imageListViewPager, ImageView ivCall,
      ImageView ivCallVerify, ImageView ivFacebook, ImageView ivFacebookVerify, ImageView ivGoogle,
      ImageView ivGoogleVerify, ImageView leftArrow, TypefaceTextView likeBtn,
      TypefaceTextView moreView, TypefaceTextView noChildrenAdded, TypefaceTextView noPropertyAdded,
      TypefaceTextView noServiceAdded, TypefaceTextView noSkillAdded,
      TypefaceTextView nolanguageAdded, RecyclerView propertyRecyclerView,
      LinearLayout propertyView, CustomRatingBar ratingBar, ImageView rightArrow,
      RecyclerView rvDayAvailability, RecyclerView rvLanguage, RecyclerView rvSkills,
      RecyclerView serviceRecyclerview, FrameLayout timeLayout, TextView tvAddress,
      TypefaceTextView tvContact, TypefaceTextView tvDay, TypefaceTextView tvDescription,
      TypefaceTextView tvFollowers, TypefaceTextView tvLikes, TypefaceTextView tvReviews,
      TypefaceTextView tvTime, TypefaceTextView userName, CircleImageView userimage) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.childView = childView;
    this.childernRecyclerView = childernRecyclerView;
    this.dayAvailibility = dayAvailibility;
    this.detailsView = detailsView;
    this.flTop = flTop;
    this.followBtn = followBtn;
    this.imageListViewPager = imageListViewPager;
    this.ivCall = ivCall;
    this.ivCallVerify = ivCallVerify;
    this.ivFacebook = ivFacebook;
    this.ivFacebookVerify = ivFacebookVerify;
    this.ivGoogle = ivGoogle;
    this.ivGoogleVerify = ivGoogleVerify;
    this.leftArrow = leftArrow;
    this.likeBtn = likeBtn;
    this.moreView = moreView;
    this.noChildrenAdded = noChildrenAdded;
    this.noPropertyAdded = noPropertyAdded;
    this.noServiceAdded = noServiceAdded;
    this.noSkillAdded = noSkillAdded;
    this.nolanguageAdded = nolanguageAdded;
    this.propertyRecyclerView = propertyRecyclerView;
    this.propertyView = propertyView;
    this.ratingBar = ratingBar;
    this.rightArrow = rightArrow;
    this.rvDayAvailability = rvDayAvailability;
    this.rvLanguage = rvLanguage;
    this.rvSkills = rvSkills;
    this.serviceRecyclerview = serviceRecyclerview;
    this.timeLayout = timeLayout;
    this.tvAddress = tvAddress;
    this.tvContact = tvContact;
    this.tvDay = tvDay;
    this.tvDescription = tvDescription;
    this.tvFollowers = tvFollowers;
    this.tvLikes = tvLikes;
    this.tvReviews = tvReviews;
    this.tvTime = tvTime;
    this.userName = userName;
    this.userimage = userimage;
  }

  @NonNull
  public static FragmentProfiliePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. When attachToRoot is true and root is not null, LayoutInflater
    // adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfiliePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id appears in three calls in this class, and all three must name the same layout
    // for inflate and bind to agree.
    return ViewDataBinding.<FragmentProfiliePreviewBinding>inflateInternal(inflater, R.layout.fragment_profilie_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfiliePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfiliePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout attributes of the XML root are not applied, and the caller adds
    // the returned root to a container itself.
    return ViewDataBinding.<FragmentProfiliePreviewBinding>inflateInternal(inflater, R.layout.fragment_profilie_preview, null, false, component);
  }

  public static FragmentProfiliePreviewBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without a component argument do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfiliePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_profilie_preview; the cast assumes the library returns
    // a binding for that layout.
    return (FragmentProfiliePreviewBinding)bind(component, view, R.layout.fragment_profilie_preview);
  }
}
