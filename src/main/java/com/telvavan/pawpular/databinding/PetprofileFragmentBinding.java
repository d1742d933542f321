/*
 * Exposes 31 identified views of the petprofile_fragment layout through typed final fields, and
 * creates the binding by inflating that layout or by binding a view already inflated from it. The
 * protected constructor receives every view already cast, in the order the fields are declared,
 * and stores each one once. The layout's root and its included server error layout are not exposed
 * here; PetprofileFragmentBindingImpl holds them. The public inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.petprofile_fragment.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.SegmentedGroupBottom;

public abstract class PetprofileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout NoRecordFound;

  @NonNull
  public final ImageView addOwner;

  @NonNull
  public final FrameLayout addPetImageLayout;

  @NonNull
  public final TypefaceTextView addText;

  @NonNull
  public final ImageButton backBtn;

  /**
   * Slot 3 in the subclass, right after petProfileView at slot 2.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageButton editBtn;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final TypefaceTextView followFollowingButton;

  @NonNull
  public final RadioButton gridBtn;

  @NonNull
  public final SegmentedGroupBottom gridListView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton listBtn;

  @NonNull
  public final LinearLayout llAddOwnerButton;

  @NonNull
  public final LinearLayout llFollowres;

  @NonNull
  public final LinearLayout llPosts;

  @NonNull
  public final TypefaceTextView moreView;

  @NonNull
  public final RecyclerView myOwnerProfileRecycler;

  @NonNull
  public final AppBarLayout petProfileView;

  @NonNull
  public final LinearLayout privateAccountView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton tagBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TypefaceTextView tvFollowersCount;

  @NonNull
  public final TypefaceTextView tvNumberOfOwners;

  @NonNull
  public final TypefaceTextView tvPostsCount;

  @NonNull
  public final TypefaceTextView tvUsername;

  @NonNull
  public final TypefaceTextView tvtoolbartitle;

  /**
   * ImageView from R.id.userImage at slot 6, separate from imageView at slot 7.
   */
  @NonNull
  public final ImageView userImage;

  /**
   * Parameters follow field declaration order, not slot order, so NoRecordFound comes first
   * although it is slot 29. Eight parameters are TypefaceTextView and five are LinearLayout. An
   * argument reordered within the same type therefore compiles and silently binds the wrong view.
   */
  protected PetprofileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout NoRecordFound, ImageView addOwner, FrameLayout addPetImageLayout,
      TypefaceTextView addText, ImageButton backBtn, CollapsingToolbarLayout collapsingToolbar,
      ImageButton editBtn, FrameLayout flImage, TypefaceTextView followFollowingButton,
      RadioButton gridBtn, SegmentedGroupBottom gridListView, ImageView imageView,
      RadioButton listBtn, LinearLayout llAddOwnerButton, LinearLayout llFollowres,
      LinearLayout llPosts, TypefaceTextView moreView, RecyclerView myOwnerProfileRecycler,
      AppBarLayout petProfileView, LinearLayout privateAccountView, ProgressBar progressBar,
      ProgressBar progressBarLoading, RecyclerView recyclerView, RadioButton tagBtn, Toolbar toolbar,
      TypefaceTextView tvFollowersCount, TypefaceTextView tvNumberOfOwners,
      TypefaceTextView tvPostsCount, TypefaceTextView tvUsername, TypefaceTextView tvtoolbartitle,
      ImageView userImage) {
    // The subclass passes 0 for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.NoRecordFound = NoRecordFound;
    this.addOwner = addOwner;
    this.addPetImageLayout = addPetImageLayout;
    this.addText = addText;
    this.backBtn = backBtn;
    this.collapsingToolbar = collapsingToolbar;
    this.editBtn = editBtn;
    this.flImage = flImage;
    this.followFollowingButton = followFollowingButton;
    this.gridBtn = gridBtn;
    this.gridListView = gridListView;
    this.imageView = imageView;
    this.listBtn = listBtn;
    this.llAddOwnerButton = llAddOwnerButton;
    this.llFollowres = llFollowres;
    this.llPosts = llPosts;
    this.moreView = moreView;
    this.myOwnerProfileRecycler = myOwnerProfileRecycler;
    this.petProfileView = petProfileView;
    this.privateAccountView = privateAccountView;
    this.progressBar = progressBar;
    this.progressBarLoading = progressBarLoading;
    this.recyclerView = recyclerView;
    this.tagBtn = tagBtn;
    this.toolbar = toolbar;
    this.tvFollowersCount = tvFollowersCount;
    this.tvNumberOfOwners = tvNumberOfOwners;
    this.tvPostsCount = tvPostsCount;
    this.tvUsername = tvUsername;
    this.tvtoolbartitle = tvtoolbartitle;
    this.userImage = userImage;
  }

  @NonNull
  public static PetprofileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PetprofileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PetprofileFragmentBinding>inflateInternal(inflater, R.layout.petprofile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PetprofileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the returned root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PetprofileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PetprofileFragmentBinding>inflateInternal(inflater, R.layout.petprofile_fragment, null, false, component);
  }

  public static PetprofileFragmentBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from petprofile_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PetprofileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PetprofileFragmentBinding)bind(component, view, R.layout.petprofile_fragment);
  }
}
