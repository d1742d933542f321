/*
 * Declares the typed holder for the fragment_groomer_business layout: one public final field per
 * view that has an id, plus static factories that either inflate that layout or attach to a view
 * tree that is already inflated. Each factory ends in a ViewDataBinding call that builds the
 * concrete binding, and that subclass passes the matched views back into the protected
 * constructor. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(), so both paths share one code route.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentGroomerBusinessBinding extends ViewDataBinding {
  /**
   * View fields are final and assigned only in the constructor, so an instance refers to one
   * inflated view tree for its whole life.
   */
  public final ImageButton bgCheckIcon;

  public final TextView bgCheckTv;

  public final TextView bgCheckVerifyTv;

  public final ImageButton fbIcon;

  public final LinearLayout fbLinear;

  public final TextView fbTv;

  public final TextView fbVerifyTv;

  public final LinearLayout goLinear;

  public final TextView googleVerifyTv;

  public final ImageButton gpIcon;

  public final TextView gpTv;

  public final RecyclerView languageRecyclerView;

  public final LinearLayout llBgCheck;

  public final LinearLayout llLang;

  public final LinearLayout llPhoneBg;

  public final LinearLayout llProp;

  public final LinearLayout llSkills;

  public final LinearLayout llfbGoogle;

  public final LinearLayout map;

  public final TextView noLanguageAdded;

  public final TextView noPropertyAdded;

  public final TextView noSkillAdded;

  public final ImageButton phoneIcon;

  public final LinearLayout phoneLinear;

  public final TextView phoneVerifyTv;

  public final RecyclerView propertyRecyclerView;

  public final RecyclerView skillRecyclerView;

  public final TextView tvAbtMe;

  public final TextView tvAddress;

  public final TextView tvAddressHeading;

  public final TextView tvDescription;

  public final TextView tvLangHead;

  public final TextView tvLocation;

  public final TextView tvPropHead;

  public final TextView tvSeeYourInfo;

  public final TextView tvSkillHead;

  public final TextView tvVerified;

  public final ImageView userCoverImage;

  /**
   * Views arrive ordered by field name in plain character order (llSkills before llfbGoogle), not
   * by position in the layout. A subclass must pass them in exactly this order: swapping two
   * arguments of the same type, such as two TextViews, would still compile but wire the wrong
   * widget to a field.
   */
  protected FragmentGroomerBusinessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton bgCheckIcon, TextView bgCheckTv, TextView bgCheckVerifyTv,
      ImageButton fbIcon, LinearLayout fbLinear, TextView fbTv, TextView fbVerifyTv,
      LinearLayout goLinear, TextView googleVerifyTv, ImageButton gpIcon, TextView gpTv,
      RecyclerView languageRecyclerView, LinearLayout llBgCheck, LinearLayout llLang,
      LinearLayout llPhoneBg, LinearLayout llProp, LinearLayout llSkills, LinearLayout llfbGoogle,
      LinearLayout map, TextView noLanguageAdded, TextView noPropertyAdded, TextView noSkillAdded,
      ImageButton phoneIcon, LinearLayout phoneLinear, TextView phoneVerifyTv,
      RecyclerView propertyRecyclerView, RecyclerView skillRecyclerView, TextView tvAbtMe,
      TextView tvAddress, TextView tvAddressHeading, TextView tvDescription, TextView tvLangHead,
      TextView tvLocation, TextView tvPropHead, TextView tvSeeYourInfo, TextView tvSkillHead,
      TextView tvVerified, ImageView userCoverImage) {
    // Hands the component, root and observable-slot count to ViewDataBinding before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgCheckIcon = bgCheckIcon;
    this.bgCheckTv = bgCheckTv;
    this.bgCheckVerifyTv = bgCheckVerifyTv;
    this.fbIcon = fbIcon;
    this.fbLinear = fbLinear;
    this.fbTv = fbTv;
    this.fbVerifyTv = fbVerifyTv;
    this.goLinear = goLinear;
    this.googleVerifyTv = googleVerifyTv;
    this.gpIcon = gpIcon;
    this.gpTv = gpTv;
    this.languageRecyclerView = languageRecyclerView;
    this.llBgCheck = llBgCheck;
    this.llLang = llLang;
    this.llPhoneBg = llPhoneBg;
    this.llProp = llProp;
    this.llSkills = llSkills;
    this.llfbGoogle = llfbGoogle;
    this.map = map;
    this.noLanguageAdded = noLanguageAdded;
    this.noPropertyAdded = noPropertyAdded;
    this.noSkillAdded = noSkillAdded;
    this.phoneIcon = phoneIcon;
    this.phoneLinear = phoneLinear;
    this.phoneVerifyTv = phoneVerifyTv;
    this.propertyRecyclerView = propertyRecyclerView;
    this.skillRecyclerView = skillRecyclerView;
    this.tvAbtMe = tvAbtMe;
    this.tvAddress = tvAddress;
    this.tvAddressHeading = tvAddressHeading;
    this.tvDescription = tvDescription;
    this.tvLangHead = tvLangHead;
    this.tvLocation = tvLocation;
    this.tvPropHead = tvPropHead;
    this.tvSeeYourInfo = tvSeeYourInfo;
    this.tvSkillHead = tvSkillHead;
    this.tvVerified = tvVerified;
    this.userCoverImage = userCoverImage;
  }

  public static FragmentGroomerBusinessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomerBusinessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_groomer_business. With attachToRoot true the new views are added
    // to root; otherwise root only supplies layout parameters. The cast holds only if that layout
    // maps to a FragmentGroomerBusinessBinding subclass.
    return (FragmentGroomerBusinessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_groomer_business, root, attachToRoot, component);
  }

  public static FragmentGroomerBusinessBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form but with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomerBusinessBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the returned root view is attached nowhere and
    // gets no layout parameters from a container.
    return (FragmentGroomerBusinessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_groomer_business, null, false, component);
  }

  public static FragmentGroomerBusinessBinding bind(View view) {
    // Attaches to an existing tree with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomerBusinessBinding bind(View view,
      Object component) {
    // view is expected to be the root of fragment_groomer_business; the component is forwarded
    // unchanged.
    return (FragmentGroomerBusinessBinding)bind(component, view, R.layout.fragment_groomer_business);
  }
}
