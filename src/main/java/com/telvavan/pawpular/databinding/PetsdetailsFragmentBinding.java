/*
 * Exposes twelve views of the petsdetails_fragment layout through typed final fields, and creates
 * the binding by inflating that layout or by binding a view already inflated from it. The
 * protected constructor takes the views in field declaration order and stores each one once. The
 * public inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones, which call ViewDataBinding.inflateInternal or bind with R.layout.petsdetails_fragment.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.ExpandableTextView;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

public abstract class PetsdetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableTextView about;

  @NonNull
  public final TypefaceTextView age;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TypefaceTextView breed;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TypefaceTextView color;

  @NonNull
  public final TypefaceTextView gender;

  @NonNull
  public final TypefaceTextView petCat;

  /**
   * A support-library Toolbar, held alongside the design-library collapsingToolbar and
   * appBarLayout.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TypefaceTextView toolbarTitleForDetails;

  @NonNull
  public final TypefaceTextView weight;

  /**
   * Seven parameters share the TypefaceTextView type, so passing age and weight in swapped order,
   * for example, compiles and silently binds the wrong views.
   */
  protected PetsdetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableTextView about, TypefaceTextView age, AppBarLayout appBarLayout, ImageButton back,
      TypefaceTextView breed, CollapsingToolbarLayout collapsingToolbar, TypefaceTextView color,
      TypefaceTextView gender, TypefaceTextView petCat, Toolbar toolbar,
      TypefaceTextView toolbarTitleForDetails, TypefaceTextView weight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.age = age;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.breed = breed;
    this.collapsingToolbar = collapsingToolbar;
    this.color = color;
    this.gender = gender;
    this.petCat = petCat;
    this.toolbar = toolbar;
    this.toolbarTitleForDetails = toolbarTitleForDetails;
    this.weight = weight;
  }

  @NonNull
  public static PetsdetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PetsdetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PetsdetailsFragmentBinding>inflateInternal(inflater, R.layout.petsdetails_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PetsdetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the returned root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PetsdetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with attachToRoot false gives the detached form that the one-argument overload
    // relies on.
    return ViewDataBinding.<PetsdetailsFragmentBinding>inflateInternal(inflater, R.layout.petsdetails_fragment, null, false, component);
  }

  public static PetsdetailsFragmentBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from petsdetails_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PetsdetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PetsdetailsFragmentBinding)bind(component, view, R.layout.petsdetails_fragment);
  }
}
