/*
 * Exposes fifty final view references for R.layout.fragment_business_setup_new, all assigned once
 * by the protected constructor, along with static factories that inflate the layout or bind an
 * existing tree built from it. Fields and constructor parameters are both sorted by character
 * code. That puts capitalised PersonalInformationTitle first and emMessage ahead of
 * emergencyHeader. A subclass must pass each view in exactly that position, because two views of
 * the same type swapped would still compile and land in the wrong fields. The component-free
 * factories forward to deprecated overloads with DataBindingUtil.getDefaultComponent(), which call
 * the ViewDataBinding base helpers and cast the result.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.CircleImageView;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker;

public abstract class FragmentBusinessSetupNewBinding extends android.databinding.ViewDataBinding {
  /**
   * Its capital first letter makes it sort ahead of every lowercase name, so it is the first view
   * parameter of the constructor.
   */
  @NonNull
  public final TypefaceTextView PersonalInformationTitle;

  @NonNull
  public final TypefaceTextView businessAddressTitle;

  @NonNull
  public final TypefaceTextView businessTitle;

  @NonNull
  public final TypefaceTextView businessTitleTop;

  /**
   * Typed as CountryCodePicker, a class from this program's widget package, so calls on it go to
   * that class rather than to a plain TextView.
   */
  @NonNull
  public final CountryCodePicker countrycodeText;

  @NonNull
  public final TypefaceTextView currentLocation;

  /**
   * One of two RecyclerView fields, with imageRecyclerView. An adapter attached to the wrong one
   * still compiles, so check the field name when wiring lists.
   */
  @NonNull
  public final RecyclerView distanceRecycler;

  @NonNull
  public final EditText edBusinessDescription;

  @NonNull
  public final EditText edBusinessEmail;

  @NonNull
  public final EditText edBusinessFax;

  @NonNull
  public final EditText edBusinessName;

  /**
   * Declared as TypefaceTextView, not EditText, so EditText-only calls such as setSelection are
   * not available through this field.
   */
  @NonNull
  public final TypefaceTextView edBusinessType;

  @NonNull
  public final EditText edBusinessWebSite;

  @NonNull
  public final EditText edContactNumber;

  @NonNull
  public final EditText edEmail;

  /**
   * Typed only as View, so anything beyond View methods needs a cast at the call site.
   */
  @NonNull
  public final View edEmailView;

  @NonNull
  public final EditText edName;

  @NonNull
  public final TypefaceTextView emMessage;

  @NonNull
  public final TypefaceTextView emergencyHeader;

  @NonNull
  public final FrameLayout flAddress;

  @NonNull
  public final FrameLayout flBusinessHours;

  @NonNull
  public final FrameLayout flCurrency;

  /**
   * flDOB and flGender are LinearLayout, while the other fl-prefixed fields are FrameLayout. Code
   * that treats all of them as FrameLayout would throw ClassCastException on these two.
   */
  @NonNull
  public final LinearLayout flDOB;

  @NonNull
  public final FrameLayout flDescription;

  @NonNull
  public final LinearLayout flGender;

  @NonNull
  public final FrameLayout flLanguages;

  @NonNull
  public final FrameLayout flRadius;

  @NonNull
  public final FrameLayout flSkills;

  @NonNull
  public final FrameLayout flVerifyContact;

  /**
   * Holds the layout's image list, separate from distanceRecycler; each needs its own adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView imageRecyclerView;

  /**
   * The three ImageView fields ivDaob, ivEmail and ivGender sort together, so in the constructor
   * they sit between imageRecyclerView and llBusinessDetails.
   */
  @NonNull
  public final ImageView ivDaob;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout llBusinessDetails;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPersonalInformation;

  @NonNull
  public final TextView textCount;

  /**
   * Typed only as View, so toolbar-specific methods need a cast to whatever class the layout
   * declares.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvBusinessHours;

  @NonNull
  public final TypefaceTextView tvContactNumber;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TypefaceTextView tvDateofBirth;

  /**
   * The only editable field in the tv-prefixed group: it is a TypefaceEditText, while the other tv
   * fields are TextView or TypefaceTextView.
   */
  @NonNull
  public final TypefaceEditText tvEmail;

  @NonNull
  public final TypefaceTextView tvGender;

  @NonNull
  public final TextView tvLanguages;

  @NonNull
  public final TextView tvSkills;

  @NonNull
  public final CircleImageView userImage;

  /**
   * The constructor parameter of this same name assigns it, so any rename must change the field,
   * the parameter and the assignment together.
   */
  @NonNull
  public final TypefaceTextView veifiyGoogle;

  @NonNull
  public final TextView verifyContact;

  @NonNull
  public final TypefaceTextView verifyFacebook;

  /**
   * Each argument must already be cast to the exact parameter type. For example, the eleventh view
   * parameter is edBusinessName, an EditText. The base class receives only the component, root and
   * local field count.
   */
  protected FragmentBusinessSetupNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView PersonalInformationTitle,
      TypefaceTextView businessAddressTitle, TypefaceTextView businessTitle,
      TypefaceTextView businessTitleTop, CountryCodePicker countrycodeText,
      TypefaceTextView currentLocation, RecyclerView distanceRecycler,
      EditText edBusinessDescription, EditText edBusinessEmail, EditText edBusinessFax,
      EditText edBusinessName, TypefaceTextView edBusinessType, EditText edBusinessWebSite,
      EditText edContactNumber, EditText edEmail, View edEmailView, EditText edName,
      TypefaceTextView emMessage, TypefaceTextView emergencyHeader, FrameLayout flAddress,
      FrameLayout flBusinessHours, FrameLayout flCurrency, LinearLayout flDOB,
      FrameLayout flDescription, LinearLayout flGender, FrameLayout flLanguages,
      FrameLayout flRadius, FrameLayout flSkills, FrameLayout flVerifyContact,
      RecyclerView imageRecyclerView, ImageView ivDaob, ImageView ivEmail, ImageView ivGender,
      LinearLayout llBusinessDetails, LinearLayout llEmail, LinearLayout llPersonalInformation,
      TextView textCount, View toolbar, TextView tvBusinessHours,
      TypefaceTextView tvContactNumber, TextView tvCurrency, TypefaceTextView tvDateofBirth,
      TypefaceEditText tvEmail, TypefaceTextView tvGender, TextView tvLanguages, TextView tvSkills,
      CircleImageView userImage, TypefaceTextView veifiyGoogle, TextView verifyContact,
      TypefaceTextView verifyFacebook) {
    // The base constructor must run first, since Java requires it before any final field
    // assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.PersonalInformationTitle = PersonalInformationTitle;
    this.businessAddressTitle = businessAddressTitle;
    this.businessTitle = businessTitle;
    this.businessTitleTop = businessTitleTop;
    this.countrycodeText = countrycodeText;
    this.currentLocation = currentLocation;
    this.distanceRecycler = distanceRecycler;
    this.edBusinessDescription = edBusinessDescription;
    this.edBusinessEmail = edBusinessEmail;
    this.edBusinessFax = edBusinessFax;
    this.edBusinessName = edBusinessName;
    this.edBusinessType = edBusinessType;
    this.edBusinessWebSite = edBusinessWebSite;
    this.edContactNumber = edContactNumber;
    this.edEmail = edEmail;
    this.edEmailView = edEmailView;
    this.edName = edName;
    this.emMessage = emMessage;
    this.emergencyHeader = emergencyHeader;
    this.flAddress = flAddress;
    this.flBusinessHours = flBusinessHours;
    this.flCurrency = flCurrency;
    this.flDOB = flDOB;
    this.flDescription = flDescription;
    this.flGender = flGender;
    this.flLanguages = flLanguages;
    this.flRadius = flRadius;
    this.flSkills = flSkills;
    this.flVerifyContact = flVerifyContact;
    this.imageRecyclerView = imageRecyclerView;
    this.ivDaob = ivDaob;
    this.ivEmail = ivEmail;
    this.ivGender = ivGender;
    this.llBusinessDetails = llBusinessDetails;
    this.llEmail = llEmail;
    this.llPersonalInformation = llPersonalInformation;
    this.textCount = textCount;
    this.toolbar = toolbar;
    this.tvBusinessHours = tvBusinessHours;
    this.tvContactNumber = tvContactNumber;
    this.tvCurrency = tvCurrency;
    this.tvDateofBirth = tvDateofBirth;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvLanguages = tvLanguages;
    this.tvSkills = tvSkills;
    this.userImage = userImage;
    this.veifiyGoogle = veifiyGoogle;
    this.verifyContact = verifyContact;
    this.verifyFacebook = verifyFacebook;
  }

  @NonNull
  public static FragmentBusinessSetupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters for the new tree but the tree
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentBusinessSetupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only because the base helper inflates
    // R.layout.fragment_business_setup_new, whose binding class is this type.
    return (FragmentBusinessSetupNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_business_setup_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessSetupNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentBusinessSetupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a parentless tree; the caller owns attaching binding.getRoot()
    // to a container.
    return (FragmentBusinessSetupNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_business_setup_new, null, false, component);
  }

  public static FragmentBusinessSetupNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentBusinessSetupNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from R.layout.fragment_business_setup_new; the cast to this
    // type depends on that.
    return (FragmentBusinessSetupNewBinding)bind(component, view, R.layout.fragment_business_setup_new);
  }
}
