/*
 * Exposes the two TextViews of selected_grooming_service and the static inflate and bind overloads
 * for that layout. Each overload sends R.layout.selected_grooming_service to the data binding
 * runtime, which creates the matching concrete binding. The two-argument inflate and one-argument
 * bind fill in DataBindingUtil.getDefaultComponent(). The subclass locates both TextViews and
 * passes them to the constructor.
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
 * Binding for the selected_grooming_service layout.
 */
public abstract class SelectedGroomingServiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView servicename;

  @NonNull
  public final android.widget.TextView serviceprice;

  /**
   * Stores the two TextViews as the subclass supplies them.
   */
  protected SelectedGroomingServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView servicename,
      android.widget.TextView serviceprice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.servicename = servicename;
    this.serviceprice = serviceprice;
  }

  @NonNull
  public static SelectedGroomingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectedGroomingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is returned
    // detached.
    return ViewDataBinding.<SelectedGroomingServiceBinding>inflateInternal(inflater, R.layout.selected_grooming_service, root, attachToRoot, component);
  }

  @NonNull
  public static SelectedGroomingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectedGroomingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root view has no parent layout parameters.
    return ViewDataBinding.<SelectedGroomingServiceBinding>inflateInternal(inflater, R.layout.selected_grooming_service, null, false, component);
  }

  public static SelectedGroomingServiceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectedGroomingServiceBinding bind(View view, @Nullable Object component) {
    // Uses the layout id to get the binding for an already inflated view and casts it to this
    // type.
    return (SelectedGroomingServiceBinding)bind(component, view, R.layout.selected_grooming_service);
  }
}
