/*
 * Gives typed access to the layout_business_timeslot views: a RecyclerView and the day-name
 * TextView. The static inflate methods inflate the layout through ViewDataBinding.inflateInternal
 * with this layout's id. bind wraps a view tree that already exists. Both paths use the default
 * component unless the deprecated overloads supply one, and the library picks the concrete class
 * from the layout id.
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
 * Binding for the layout_business_timeslot layout.
 */
public abstract class LayoutBusinessTimeslotBinding extends ViewDataBinding {
  /**
   * Filled from the subclass's view lookup and never reassigned.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  /**
   * Same lifecycle as recyclerView; both are set in the constructor before any binding pass can
   * run.
   */
  @NonNull
  public final android.widget.TextView tvDayName;

  /**
   * Parameter order must match the order the subclass passes its resolved views: recyclerView
   * first, then tvDayName.
   */
  protected LayoutBusinessTimeslotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.TextView tvDayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvDayName = tvDayName;
  }

  @NonNull
  public static LayoutBusinessTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout params.
    return ViewDataBinding.<LayoutBusinessTimeslotBinding>inflateInternal(inflater, R.layout.layout_business_timeslot, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBusinessTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with null parent and attachToRoot false.
    return ViewDataBinding.<LayoutBusinessTimeslotBinding>inflateInternal(inflater, R.layout.layout_business_timeslot, null, false, component);
  }

  public static LayoutBusinessTimeslotBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBusinessTimeslotBinding bind(View view, @Nullable Object component) {
    // The view must be the root of a layout_business_timeslot tree, or the cast to this type
    // fails.
    return (LayoutBusinessTimeslotBinding)bind(component, view, R.layout.layout_business_timeslot);
  }
}
