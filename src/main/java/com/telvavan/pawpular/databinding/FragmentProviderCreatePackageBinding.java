/*
 * Gives typed access to the seven id-bearing views of fragment_provider_create_package: three text
 * inputs, a list and three text labels. A caller gets an instance either by inflating the layout
 * through an inflate overload or by wrapping an already inflated view with bind. Every entry point
 * ends in ViewDataBinding with this layout's resource id. The concrete instance, such as
 * FragmentProviderCreatePackageBindingImpl, fills the final fields once in its constructor.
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
 * Binding for the fragment_provider_create_package layout.
 */
public abstract class FragmentProviderCreatePackageBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor from the subclass's view array, so it
   * keeps the same view for the life of this binding.
   */
  @NonNull
  public final android.widget.EditText edDiscountedPercentage;

  @NonNull
  public final android.widget.EditText edPackageDescription;

  @NonNull
  public final android.widget.EditText edPkgName;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvCatDog;

  @NonNull
  public final android.widget.TextView tvCategoryCat;

  @NonNull
  public final android.widget.TextView tvNoData;

  /**
   * Only subclasses call this. _localFieldCount is how many observable fields the base class
   * tracks, and each view argument is stored exactly as passed.
   */
  protected FragmentProviderCreatePackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edDiscountedPercentage,
      android.widget.EditText edPackageDescription,
      android.widget.EditText edPkgName,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.TextView tvCatDog,
      android.widget.TextView tvCategoryCat,
      android.widget.TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edDiscountedPercentage = edDiscountedPercentage;
    this.edPackageDescription = edPackageDescription;
    this.edPkgName = edPkgName;
    this.recyclerView = recyclerView;
    this.tvCatDog = tvCatDog;
    this.tvCategoryCat = tvCategoryCat;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentProviderCreatePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. That is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProviderCreatePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Either way a non-null root
    // supplies the layout params for the new root view.
    return ViewDataBinding.<FragmentProviderCreatePackageBinding>inflateInternal(inflater, R.layout.fragment_provider_create_package, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProviderCreatePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the returned root view stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProviderCreatePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean no layout params are taken from a container.
    return ViewDataBinding.<FragmentProviderCreatePackageBinding>inflateInternal(inflater, R.layout.fragment_provider_create_package, null, false, component);
  }

  public static FragmentProviderCreatePackageBinding bind(View view) {
    // The view must come from this same layout. If a binding is already attached to it, the
    // library returns that binding instead of making a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProviderCreatePackageBinding bind(View view, @Nullable Object component) {
    // The cast relies on the library returning the binding type registered for
    // R.layout.fragment_provider_create_package.
    return (FragmentProviderCreatePackageBinding)bind(component, view, R.layout.fragment_provider_create_package);
  }
}
