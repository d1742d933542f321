/*
 * Holds six EditText handles for the grooming profile layout, along with the static factories that
 * produce the binding. Every inflate overload reaches inflateInternal with
 * R.layout.fragment_create_grooming_profile, and bind wraps a tree that is already inflated. The
 * concrete subclass passes the views in through the protected constructor.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvavan.pawpular.R;

public abstract class FragmentCreateGroomingProfileBinding extends ViewDataBinding {
  public final EditText edAptBuilding;

  public final EditText edCity;

  public final EditText edCountry;

  public final EditText edLocationZipOrPostalCode;

  public final EditText edState;

  public final EditText edStreetRoad;

  /**
   * The subclass picks a slot for each parameter by name, not by position; for example,
   * edStreetRoad comes last here but is slot 1 in the layout's id table.
   */
  protected FragmentCreateGroomingProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edAptBuilding, EditText edCity, EditText edCountry,
      EditText edLocationZipOrPostalCode, EditText edState, EditText edStreetRoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edAptBuilding = edAptBuilding;
    this.edCity = edCity;
    this.edCountry = edCountry;
    this.edLocationZipOrPostalCode = edLocationZipOrPostalCode;
    this.edState = edState;
    this.edStreetRoad = edStreetRoad;
  }

  public static FragmentCreateGroomingProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component and hands root and attachToRoot on to inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateGroomingProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_grooming_profile, root, attachToRoot, component);
  }

  public static FragmentCreateGroomingProfileBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateGroomingProfileBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentCreateGroomingProfileBinding>inflateInternal(inflater, R.layout.fragment_create_grooming_profile, null, false, component);
  }

  public static FragmentCreateGroomingProfileBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateGroomingProfileBinding bind(View view,
      Object component) {
    // Casts the binding returned for the view to this type.
    return (FragmentCreateGroomingProfileBinding)bind(component, view, R.layout.fragment_create_grooming_profile);
  }
}
