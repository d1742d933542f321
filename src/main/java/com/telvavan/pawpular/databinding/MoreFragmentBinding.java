/*
 * Exposes every id-tagged view of the more_fragment layout as a public final field, together with
 * the binding of the user info layout it includes, and the static factories that create such a
 * binding. The views are LinearLayouts prefixed ll, TextViews prefixed tv, a RecyclerView and a
 * SwipeRefreshLayout. The concrete subclass finds these views in the inflated tree and passes them
 * to the protected constructor in the order of its parameters. Every inflate and bind overload
 * ends in the library's inflateInternal or bind with the more_fragment layout id, and uses the
 * default component when none is given.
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
 * Binding for the more_fragment layout.
 */
public abstract class MoreFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor from the view the subclass found for
   * the matching id.
   */
  @NonNull
  public final android.widget.LinearLayout llAboutUs;

  @NonNull
  public final android.widget.LinearLayout llAddPet;

  @NonNull
  public final android.widget.LinearLayout llAppSetting;

  @NonNull
  public final android.widget.LinearLayout llCustomerSupport;

  @NonNull
  public final android.widget.LinearLayout llDonate;

  @NonNull
  public final android.widget.LinearLayout llFAQ;

  @NonNull
  public final android.widget.LinearLayout llFindPets;

  @NonNull
  public final android.widget.LinearLayout llFollowings;

  @NonNull
  public final android.widget.LinearLayout llFollowres;

  @NonNull
  public final android.widget.LinearLayout llHelpingHand;

  @NonNull
  public final android.widget.LinearLayout llInvite;

  @NonNull
  public final android.widget.LinearLayout llPetsFollowings;

  @NonNull
  public final android.widget.LinearLayout llPosts;

  @NonNull
  public final android.widget.LinearLayout llRateUs;

  @NonNull
  public final android.widget.LinearLayout llShare;

  @NonNull
  public final android.widget.LinearLayout llWalkWithFriends;

  @NonNull
  public final android.widget.LinearLayout llserviceFollowings;

  @NonNull
  public final android.support.v7.widget.RecyclerView myPetProfileRecycler;

  @NonNull
  public final android.widget.TextView servicesFollowingsCount;

  /**
   * Only the reference is held here; the refresh listener and refreshing state are left to whoever
   * uses the binding.
   */
  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swipe;

  @NonNull
  public final android.widget.TextView tvAboutUs;

  @NonNull
  public final android.widget.TextView tvAppSetting;

  @NonNull
  public final android.widget.TextView tvCustomerSupport;

  @NonNull
  public final android.widget.TextView tvDonate;

  @NonNull
  public final android.widget.TextView tvDonateAbout;

  @NonNull
  public final android.widget.TextView tvFAQ;

  @NonNull
  public final android.widget.TextView tvFindPets;

  @NonNull
  public final android.widget.TextView tvFindPetsAbout;

  /**
   * The count fields are plain TextViews that no expression in this layout fills, so their text
   * comes only from code that writes to these references.
   */
  @NonNull
  public final android.widget.TextView tvFollowersCount;

  @NonNull
  public final android.widget.TextView tvFollowingsCount;

  @NonNull
  public final android.widget.TextView tvHelpingHand;

  @NonNull
  public final android.widget.TextView tvHelpingHandAbout;

  @NonNull
  public final android.widget.TextView tvInvite;

  @NonNull
  public final android.widget.TextView tvNumberOfPets;

  @NonNull
  public final android.widget.TextView tvPetsFollowingsCount;

  @NonNull
  public final android.widget.TextView tvPostsCount;

  @NonNull
  public final android.widget.TextView tvRateUs;

  @NonNull
  public final android.widget.TextView tvShare;

  @NonNull
  public final android.widget.TextView tvWalkWithFriends;

  @NonNull
  public final android.widget.TextView tvWalkWithFriendsAbout;

  /**
   * Not a view but the child binding of the included user info layout; the subclass hands it over
   * from slot 1 of the mapped array, and the included views are reached through it.
   */
  @NonNull
  public final com.telvavan.pawpular.databinding.UserInfoLayoutBinding userInfoLayout;

  /**
   * Parameters follow the field order rather than slot order, so the subclass must cast each
   * mapped slot into the matching position; userInfoLayout comes last although it occupies slot 1.
   */
  protected MoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llAboutUs,
      android.widget.LinearLayout llAddPet,
      android.widget.LinearLayout llAppSetting,
      android.widget.LinearLayout llCustomerSupport,
      android.widget.LinearLayout llDonate,
      android.widget.LinearLayout llFAQ,
      android.widget.LinearLayout llFindPets,
      android.widget.LinearLayout llFollowings,
      android.widget.LinearLayout llFollowres,
      android.widget.LinearLayout llHelpingHand,
      android.widget.LinearLayout llInvite,
      android.widget.LinearLayout llPetsFollowings,
      android.widget.LinearLayout llPosts,
      android.widget.LinearLayout llRateUs,
      android.widget.LinearLayout llShare,
      android.widget.LinearLayout llWalkWithFriends,
      android.widget.LinearLayout llserviceFollowings,
      android.support.v7.widget.RecyclerView myPetProfileRecycler,
      android.widget.TextView servicesFollowingsCount,
      android.support.v4.widget.SwipeRefreshLayout swipe,
      android.widget.TextView tvAboutUs,
      android.widget.TextView tvAppSetting,
      android.widget.TextView tvCustomerSupport,
      android.widget.TextView tvDonate,
      android.widget.TextView tvDonateAbout,
      android.widget.TextView tvFAQ,
      android.widget.TextView tvFindPets,
      android.widget.TextView tvFindPetsAbout,
      android.widget.TextView tvFollowersCount,
      android.widget.TextView tvFollowingsCount,
      android.widget.TextView tvHelpingHand,
      android.widget.TextView tvHelpingHandAbout,
      android.widget.TextView tvInvite,
      android.widget.TextView tvNumberOfPets,
      android.widget.TextView tvPetsFollowingsCount,
      android.widget.TextView tvPostsCount,
      android.widget.TextView tvRateUs,
      android.widget.TextView tvShare,
      android.widget.TextView tvWalkWithFriends,
      android.widget.TextView tvWalkWithFriendsAbout,
      com.telvavan.pawpular.databinding.UserInfoLayoutBinding userInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAboutUs = llAboutUs;
    this.llAddPet = llAddPet;
    this.llAppSetting = llAppSetting;
    this.llCustomerSupport = llCustomerSupport;
    this.llDonate = llDonate;
    this.llFAQ = llFAQ;
    this.llFindPets = llFindPets;
    this.llFollowings = llFollowings;
    this.llFollowres = llFollowres;
    this.llHelpingHand = llHelpingHand;
    this.llInvite = llInvite;
    this.llPetsFollowings = llPetsFollowings;
    this.llPosts = llPosts;
    this.llRateUs = llRateUs;
    this.llShare = llShare;
    this.llWalkWithFriends = llWalkWithFriends;
    this.llserviceFollowings = llserviceFollowings;
    this.myPetProfileRecycler = myPetProfileRecycler;
    this.servicesFollowingsCount = servicesFollowingsCount;
    this.swipe = swipe;
    this.tvAboutUs = tvAboutUs;
    this.tvAppSetting = tvAppSetting;
    this.tvCustomerSupport = tvCustomerSupport;
    this.tvDonate = tvDonate;
    this.tvDonateAbout = tvDonateAbout;
    this.tvFAQ = tvFAQ;
    this.tvFindPets = tvFindPets;
    this.tvFindPetsAbout = tvFindPetsAbout;
    this.tvFollowersCount = tvFollowersCount;
    this.tvFollowingsCount = tvFollowingsCount;
    this.tvHelpingHand = tvHelpingHand;
    this.tvHelpingHandAbout = tvHelpingHandAbout;
    this.tvInvite = tvInvite;
    this.tvNumberOfPets = tvNumberOfPets;
    this.tvPetsFollowingsCount = tvPetsFollowingsCount;
    this.tvPostsCount = tvPostsCount;
    this.tvRateUs = tvRateUs;
    this.tvShare = tvShare;
    this.tvWalkWithFriends = tvWalkWithFriends;
    this.tvWalkWithFriendsAbout = tvWalkWithFriendsAbout;
    this.userInfoLayout = userInfoLayout;
    // Registers the included binding as contained by this one, which the library uses to route the
    // child's rebind requests through this binding. It must run after the field is assigned so
    // that it receives the real child.
    setContainedBinding(this.userInfoLayout);
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default, which may be null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates more_fragment into root, attaching it only if attachToRoot is true,
    // and returns the binding the library created for that layout, typed by the explicit type
    // argument.
    return ViewDataBinding.<MoreFragmentBinding>inflateInternal(inflater, R.layout.more_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false means no parent supplies layout
    // parameters for the root, and the caller must attach the returned view.
    return ViewDataBinding.<MoreFragmentBinding>inflateInternal(inflater, R.layout.more_fragment, null, false, component);
  }

  public static MoreFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreFragmentBinding bind(View view, @Nullable Object component) {
    // The cast assumes the library resolves view to a binding of more_fragment; passing a view
    // inflated from another layout is not checked here.
    return (MoreFragmentBinding)bind(component, view, R.layout.more_fragment);
  }
}
