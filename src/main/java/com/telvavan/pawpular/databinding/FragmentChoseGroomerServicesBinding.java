/*
 * Holds typed handles to the groomer services layout: one RecyclerView and five TextViews. The
 * static inflate overloads all end in inflateInternal with
 * R.layout.fragment_chose_groomer_services, and bind attaches a binding to a tree already inflated
 * from that layout. The concrete subclass fills the fields through the protected constructor.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentChoseGroomerServicesBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView tvAdd;

  public final TextView tvCatDog;

  public final TextView tvCategoryCat;

  public final TextView tvNoData;

  public final TextView tvViewPackages;

  /**
   * The fields are final, so each view reference is fixed here for the life of the binding; the
   * subclass passes 0 observable fields.
   */
  protected FragmentChoseGroomerServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvAdd, TextView tvCatDog,
      TextView tvCategoryCat, TextView tvNoData, TextView tvViewPackages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvCatDog = tvCatDog;
    this.tvCategoryCat = tvCategoryCat;
    this.tvNoData = tvNoData;
    this.tvViewPackages = tvViewPackages;
  }

  public static FragmentChoseGroomerServicesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot go straight to inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChoseGroomerServicesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chose_groomer_services, root, attachToRoot, component);
  }

  public static FragmentChoseGroomerServicesBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChoseGroomerServicesBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentChoseGroomerServicesBinding>inflateInternal(inflater, R.layout.fragment_chose_groomer_services, null, false, component);
  }

  public static FragmentChoseGroomerServicesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChoseGroomerServicesBinding bind(View view,
      Object component) {
    // Casts the result, so the view must come from this layout.
    return (FragmentChoseGroomerServicesBinding)bind(component, view, R.layout.fragment_chose_groomer_services);
  }
}
