/*
 * Gives code final, non-null handles on thirty-six views of the fragment_view_provider_profile
 * layout. They are mostly TextViews, EditTexts and FrameLayouts, plus two RecyclerViews, a
 * LinearLayout, an ImageView, a bare View and the app's CountryCodePicker. The constructor only
 * stores the views its subclass found, in parameter order. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_view_provider_profile, and both bind
 * overloads end in the inherited bind with that id. The forms without a component only supply
 * DataBindingUtil's default one.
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
 * Binding for the fragment_view_provider_profile layout.
 */
public abstract class FragmentViewProviderProfileBinding extends ViewDataBinding {
  /**
   * Typed only as View, so anything beyond View methods needs a cast at the call site; its
   * capitalized name matches the id R.id.EmergencyContact.
   */
  @NonNull
  public final android.view.View EmergencyContact;

  /**
   * Declared with the app's own picker type from ui.widget.countrycode, so the layout must use
   * that class for this view or the subclass's cast fails.
   */
  @NonNull
  public final com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker countrycodeText;

  /**
   * One of two RecyclerViews here, alongside imageRecyclerView; the binding sets no adapter or
   * layout manager on either.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView distanceRecycler;

  /**
   * The EditText fields from here through edName are exposed as plain views; the binding neither
   * reads nor writes their text.
   */
  @NonNull
  public final android.widget.EditText edAbout;

  @NonNull
  public final android.widget.EditText edBusinessDescription;

  @NonNull
  public final android.widget.EditText edBusinessName;

  @NonNull
  public final android.widget.EditText edContactNumber;

  @NonNull
  public final android.widget.EditText edEmail;

  @NonNull
  public final android.widget.EditText edEmailView;

  @NonNull
  public final android.widget.EditText edName;

  @NonNull
  public final android.widget.TextView fbVerifyTv;

  /**
   * The seven FrameLayout handles that follow are containers only; nothing here attaches listeners
   * or children to them.
   */
  @NonNull
  public final android.widget.FrameLayout flAbtHeading;

  @NonNull
  public final android.widget.FrameLayout flBusinessDetail;

  @NonNull
  public final android.widget.FrameLayout flBusinessType;

  @NonNull
  public final android.widget.FrameLayout flCurrency;

  @NonNull
  public final android.widget.FrameLayout flLanguage;

  @NonNull
  public final android.widget.FrameLayout flProperty;

  @NonNull
  public final android.widget.FrameLayout flSkills;

  @NonNull
  public final android.widget.TextView googleVerifyTv;

  @NonNull
  public final android.support.v7.widget.RecyclerView imageRecyclerView;

  /**
   * A LinearLayout besides the root; the root itself is not among these fields and is reached
   * through getRoot().
   */
  @NonNull
  public final android.widget.LinearLayout llAboutBusiness;

  @NonNull
  public final android.widget.TextView phoneVerifyTv;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvBusinessDetail;

  @NonNull
  public final android.widget.TextView tvBusinessType;

  @NonNull
  public final android.widget.TextView tvContactNumber;

  @NonNull
  public final android.widget.TextView tvCurrency;

  @NonNull
  public final android.widget.TextView tvLanguage;

  @NonNull
  public final android.widget.TextView tvProperty;

  @NonNull
  public final android.widget.TextView tvSkills;

  @NonNull
  public final android.widget.TextView tvUpdateAboutBusiness;

  @NonNull
  public final android.widget.TextView tvUpdateAboutCount;

  @NonNull
  public final android.widget.TextView tvUpdateAboutYou;

  @NonNull
  public final android.widget.TextView tvUpdateAddress;

  @NonNull
  public final android.widget.TextView tvUpdateBusinessType;

  /**
   * The only ImageView; the binding loads no image into it.
   */
  @NonNull
  public final android.widget.ImageView userImage;

  /**
   * Parameters arrive in the same order the subclass reads bindings[1] through bindings[36], so
   * adding or removing a view means changing this list, the field list and those casts together.
   */
  protected FragmentViewProviderProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View EmergencyContact,
      com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker countrycodeText,
      android.support.v7.widget.RecyclerView distanceRecycler,
      android.widget.EditText edAbout,
      android.widget.EditText edBusinessDescription,
      android.widget.EditText edBusinessName,
      android.widget.EditText edContactNumber,
      android.widget.EditText edEmail,
      android.widget.EditText edEmailView,
      android.widget.EditText edName,
      android.widget.TextView fbVerifyTv,
      android.widget.FrameLayout flAbtHeading,
      android.widget.FrameLayout flBusinessDetail,
      android.widget.FrameLayout flBusinessType,
      android.widget.FrameLayout flCurrency,
      android.widget.FrameLayout flLanguage,
      android.widget.FrameLayout flProperty,
      android.widget.FrameLayout flSkills,
      android.widget.TextView googleVerifyTv,
      android.support.v7.widget.RecyclerView imageRecyclerView,
      android.widget.LinearLayout llAboutBusiness,
      android.widget.TextView phoneVerifyTv,
      android.widget.TextView tvAddress,
      android.widget.TextView tvBusinessDetail,
      android.widget.TextView tvBusinessType,
      android.widget.TextView tvContactNumber,
      android.widget.TextView tvCurrency,
      android.widget.TextView tvLanguage,
      android.widget.TextView tvProperty,
      android.widget.TextView tvSkills,
      android.widget.TextView tvUpdateAboutBusiness,
      android.widget.TextView tvUpdateAboutCount,
      android.widget.TextView tvUpdateAboutYou,
      android.widget.TextView tvUpdateAddress,
      android.widget.TextView tvUpdateBusinessType,
      android.widget.ImageView userImage) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.EmergencyContact = EmergencyContact;
    this.countrycodeText = countrycodeText;
    this.distanceRecycler = distanceRecycler;
    this.edAbout = edAbout;
    this.edBusinessDescription = edBusinessDescription;
    this.edBusinessName = edBusinessName;
    this.edContactNumber = edContactNumber;
    this.edEmail = edEmail;
    this.edEmailView = edEmailView;
    this.edName = edName;
    this.fbVerifyTv = fbVerifyTv;
    this.flAbtHeading = flAbtHeading;
    this.flBusinessDetail = flBusinessDetail;
    this.flBusinessType = flBusinessType;
    this.flCurrency = flCurrency;
    this.flLanguage = flLanguage;
    this.flProperty = flProperty;
    this.flSkills = flSkills;
    this.googleVerifyTv = googleVerifyTv;
    this.imageRecyclerView = imageRecyclerView;
    this.llAboutBusiness = llAboutBusiness;
    this.phoneVerifyTv = phoneVerifyTv;
    this.tvAddress = tvAddress;
    this.tvBusinessDetail = tvBusinessDetail;
    this.tvBusinessType = tvBusinessType;
    this.tvContactNumber = tvContactNumber;
    this.tvCurrency = tvCurrency;
    this.tvLanguage = tvLanguage;
    this.tvProperty = tvProperty;
    this.tvSkills = tvSkills;
    this.tvUpdateAboutBusiness = tvUpdateAboutBusiness;
    this.tvUpdateAboutCount = tvUpdateAboutCount;
    this.tvUpdateAboutYou = tvUpdateAboutYou;
    this.tvUpdateAddress = tvUpdateAddress;
    this.tvUpdateBusinessType = tvUpdateBusinessType;
    this.userImage = userImage;
  }

  @NonNull
  public static FragmentViewProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated tree to root at once; with false, root only
    // informs the root's layout parameters.
    return ViewDataBinding.<FragmentViewProviderProfileBinding>inflateInternal(inflater, R.layout.fragment_view_provider_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewProviderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree, with no parent layout parameters applied to
    // its root.
    return ViewDataBinding.<FragmentViewProviderProfileBinding>inflateInternal(inflater, R.layout.fragment_view_provider_profile, null, false, component);
  }

  public static FragmentViewProviderProfileBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewProviderProfileBinding bind(View view, @Nullable Object component) {
    // The returned binding is cast, so view is expected to be the root of a
    // fragment_view_provider_profile tree.
    return (FragmentViewProviderProfileBinding)bind(component, view, R.layout.fragment_view_provider_profile);
  }
}
