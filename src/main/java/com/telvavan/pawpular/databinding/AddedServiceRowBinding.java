/*
 * Gives typed access to a service row's close image, name label and price label. The binding is
 * created either by inflating added_service_row or by wrapping a view already inflated from it.
 * Every short overload supplies DataBindingUtil.getDefaultComponent() and calls the deprecated
 * overload that takes a component, so inflation always reaches inflateInternal with this layout's
 * id.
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
 * Binding for the added_service_row layout.
 */
public abstract class AddedServiceRowBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so each binding stays tied to the
   * views of one inflated row.
   */
  @NonNull
  public final android.widget.ImageView closeImage;

  @NonNull
  public final android.widget.TextView servicename;

  @NonNull
  public final android.widget.TextView serviceprice;

  protected AddedServiceRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeImage,
      android.widget.TextView servicename,
      android.widget.TextView serviceprice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.servicename = servicename;
    this.serviceprice = serviceprice;
  }

  @NonNull
  public static AddedServiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddedServiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddedServiceRowBinding>inflateInternal(inflater, R.layout.added_service_row, root, attachToRoot, component);
  }

  @NonNull
  public static AddedServiceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddedServiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachment mean the row is returned on its own.
    return ViewDataBinding.<AddedServiceRowBinding>inflateInternal(inflater, R.layout.added_service_row, null, false, component);
  }

  public static AddedServiceRowBinding bind(View view) {
    // Attaches to an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddedServiceRowBinding bind(View view, @Nullable Object component) {
    return (AddedServiceRowBinding)bind(component, view, R.layout.added_service_row);
  }
}
