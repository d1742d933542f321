/*
 * Gives typed access to the six views of the provider package layout and creates bindings for it.
 * The static inflate methods inflate R.layout.fragment_provider_view_package through
 * inflateInternal, and the bind methods wrap a view that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one.
 * Every result is cast to this type, so the layout must resolve to a subclass of it. A subclass
 * supplies the views through the protected constructor, which stores them once as final fields.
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
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentProviderViewPackageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddMorePackages;

  @NonNull
  public final TextView tvCatDog;

  @NonNull
  public final TextView tvCategoryCat;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSavedPackages;

  /**
   * Receives views that a subclass has already found in the tree. _localFieldCount goes straight
   * to ViewDataBinding and sets how many observable fields it tracks.
   */
  protected FragmentProviderViewPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvAddMorePackages, TextView tvCatDog,
      TextView tvCategoryCat, TextView tvNoData, TextView tvSavedPackages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAddMorePackages = tvAddMorePackages;
    this.tvCatDog = tvCatDog;
    this.tvCategoryCat = tvCategoryCat;
    this.tvNoData = tvNoData;
    this.tvSavedPackages = tvSavedPackages;
  }

  @NonNull
  public static FragmentProviderViewPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProviderViewPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentProviderViewPackageBinding)inflateInternal(inflater, R.layout.fragment_provider_view_package, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProviderViewPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProviderViewPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and has no layout
    // parameters from a parent.
    return (FragmentProviderViewPackageBinding)inflateInternal(inflater, R.layout.fragment_provider_view_package, null, false, component);
  }

  public static FragmentProviderViewPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProviderViewPackageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind builds the binding for the layout id given here. A view from a different layout makes
    // this cast throw ClassCastException.
    return (FragmentProviderViewPackageBinding)bind(component, view, R.layout.fragment_provider_view_package);
  }
}
