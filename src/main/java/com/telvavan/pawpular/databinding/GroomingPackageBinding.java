/*
 * Inflates or binds the grooming_package layout and exposes eight of its views as public final
 * fields. These are the description and service name texts, the actual and discounted price texts,
 * a remove-service ImageButton, an add row with its label, and a RecyclerView. The protected
 * constructor sets them once, from views the implementation casts out of slots 1 to 8 of its
 * mapped array. Every inflate and bind overload passes this layout's id to inflateInternal or the
 * protected base bind, with the component defaulting through DataBindingUtil.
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
 * Binding for the grooming_package layout.
 */
public abstract class GroomingPackageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.ImageButton ibRemoveService;

  @NonNull
  public final android.widget.LinearLayout llAdd;

  /**
   * Comes from slot 4 of the mapped array. This binding only holds the RecyclerView and sets no
   * adapter or layout manager on it.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvAddPackage;

  @NonNull
  public final android.widget.TextView tvServicePriceActual;

  @NonNull
  public final android.widget.TextView tvServicePriceDiscounted;

  @NonNull
  public final android.widget.TextView tvServicesName;

  /**
   * Arguments arrive in the same order as sViewsWithIds slots 1 to 8. Swapping two views of the
   * same type, such as two of the five TextViews, would compile but wire the wrong views.
   */
  protected GroomingPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView description,
      android.widget.ImageButton ibRemoveService,
      android.widget.LinearLayout llAdd,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.TextView tvAddPackage,
      android.widget.TextView tvServicePriceActual,
      android.widget.TextView tvServicePriceDiscounted,
      android.widget.TextView tvServicesName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.ibRemoveService = ibRemoveService;
    this.llAdd = llAdd;
    this.recyclerView = recyclerView;
    this.tvAddPackage = tvAddPackage;
    this.tvServicePriceActual = tvServicePriceActual;
    this.tvServicePriceDiscounted = tvServicePriceDiscounted;
    this.tvServicesName = tvServicesName;
  }

  @NonNull
  public static GroomingPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding whether or not the inflated root was attached to root.
    return ViewDataBinding.<GroomingPackageBinding>inflateInternal(inflater, R.layout.grooming_package, root, attachToRoot, component);
  }

  @NonNull
  public static GroomingPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root comes back detached.
    return ViewDataBinding.<GroomingPackageBinding>inflateInternal(inflater, R.layout.grooming_package, null, false, component);
  }

  public static GroomingPackageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomingPackageBinding bind(View view, @Nullable Object component) {
    // The cast holds only when the view is this layout's root.
    return (GroomingPackageBinding)bind(component, view, R.layout.grooming_package);
  }
}
