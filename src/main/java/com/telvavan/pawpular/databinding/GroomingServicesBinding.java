/*
 * Holds direct references to the six views of the grooming_services layout and offers static ways
 * to inflate that layout or wrap an existing view in a binding. The overloads that take no
 * component fetch DataBindingUtil.getDefaultComponent() and delegate to the overloads that take
 * one. Those in turn ask ViewDataBinding to inflate R.layout.grooming_services or to bind an
 * already inflated tree. A subclass supplies the actual views through the protected constructor.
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
 * Binding for the grooming_services layout.
 */
public abstract class GroomingServicesBinding extends ViewDataBinding {
  /**
   * Public final references assigned once in the constructor, so callers read them directly
   * instead of searching the tree.
   */
  @NonNull
  public final android.widget.ImageButton ibRemoveService;

  @NonNull
  public final android.widget.LinearLayout llAdd;

  @NonNull
  public final android.widget.TextView tvAddPackage;

  @NonNull
  public final android.widget.TextView tvServicePriceActual;

  @NonNull
  public final android.widget.TextView tvServicePriceDiscounted;

  @NonNull
  public final android.widget.TextView tvServicesName;

  /**
   * Receives views the subclass has already located. _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  protected GroomingServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton ibRemoveService,
      android.widget.LinearLayout llAdd,
      android.widget.TextView tvAddPackage,
      android.widget.TextView tvServicePriceActual,
      android.widget.TextView tvServicePriceDiscounted,
      android.widget.TextView tvServicesName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibRemoveService = ibRemoveService;
    this.llAdd = llAdd;
    this.tvAddPackage = tvAddPackage;
    this.tvServicePriceActual = tvServicePriceActual;
    this.tvServicePriceDiscounted = tvServicePriceDiscounted;
    this.tvServicesName = tvServicesName;
  }

  @NonNull
  public static GroomingServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless variant below, so the layout id is named
    // in only two places.
    return ViewDataBinding.<GroomingServicesBinding>inflateInternal(inflater, R.layout.grooming_services, root, attachToRoot, component);
  }

  @NonNull
  public static GroomingServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated view is left detached and receives no layout
    // parameters from a parent.
    return ViewDataBinding.<GroomingServicesBinding>inflateInternal(inflater, R.layout.grooming_services, null, false, component);
  }

  public static GroomingServicesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomingServicesBinding bind(View view, @Nullable Object component) {
    // The view should be the root of an inflated grooming_services layout. The cast relies on the
    // base class returning a binding for that layout.
    return (GroomingServicesBinding)bind(component, view, R.layout.grooming_services);
  }
}
