/*
 * Exposes the address form of fragment_business_add_address as typed fields: one TextView and six
 * EditTexts. The subclass finds them by id and passes them to the protected constructor, which
 * keeps them in final fields for the binding's lifetime. The static inflate and bind methods
 * forward to ViewDataBinding with this layout id. The non-deprecated forms add
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the fragment_business_add_address layout.
 */
public abstract class FragmentBusinessAddAddressBinding extends ViewDataBinding {
  /**
   * Set by the subclass from slot 1; it is typed as TextView, not EditText, unlike the other six
   * fields.
   */
  @NonNull
  public final android.widget.TextView currentLocation;

  @NonNull
  public final android.widget.EditText edAptBuilding;

  @NonNull
  public final android.widget.EditText edCity;

  @NonNull
  public final android.widget.EditText edCountry;

  @NonNull
  public final android.widget.EditText edLocationZipOrPostalCode;

  @NonNull
  public final android.widget.EditText edState;

  @NonNull
  public final android.widget.EditText edStreetRoad;

  /**
   * Parameter order must match the order in which the Impl passes bindings slots 1 to 7; swapping
   * two EditTexts would still compile but wire the wrong views.
   */
  protected FragmentBusinessAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView currentLocation,
      android.widget.EditText edAptBuilding,
      android.widget.EditText edCity,
      android.widget.EditText edCountry,
      android.widget.EditText edLocationZipOrPostalCode,
      android.widget.EditText edState,
      android.widget.EditText edStreetRoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLocation = currentLocation;
    this.edAptBuilding = edAptBuilding;
    this.edCity = edCity;
    this.edCountry = edCountry;
    this.edLocationZipOrPostalCode = edLocationZipOrPostalCode;
    this.edState = edState;
    this.edStreetRoad = edStreetRoad;
  }

  @NonNull
  public static FragmentBusinessAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessAddAddressBinding>inflateInternal(inflater, R.layout.fragment_business_add_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the tree comes back unattached, and the XML layout
    // params of its root are not applied.
    return ViewDataBinding.<FragmentBusinessAddAddressBinding>inflateInternal(inflater, R.layout.fragment_business_add_address, null, false, component);
  }

  public static FragmentBusinessAddAddressBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessAddAddressBinding bind(View view, @Nullable Object component) {
    // The cast requires the binding found for the view to be of this type.
    return (FragmentBusinessAddAddressBinding)bind(component, view, R.layout.fragment_business_add_address);
  }
}
