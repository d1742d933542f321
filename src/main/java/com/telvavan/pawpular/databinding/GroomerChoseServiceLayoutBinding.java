/*
 * Exposes the four named views of the groomer_chose_service_layout layout as final public fields
 * and offers static ways to get an instance. Every inflate and bind overload without a component
 * argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). Those twins
 * pass R.layout.groomer_chose_service_layout to the base-class helpers. That layout id is
 * therefore the single link between this type and its layout file. The constructor is protected,
 * so a subclass must supply views that have already been found.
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
 * Binding for the groomer_chose_service_layout layout.
 */
public abstract class GroomerChoseServiceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbService;

  @NonNull
  public final android.widget.ImageView deleteService;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvSetPrice;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views arrive already resolved, so this
   * constructor only stores them.
   */
  protected GroomerChoseServiceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbService,
      android.widget.ImageView deleteService,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.TextView tvSetPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbService = cbService;
    this.deleteService = deleteService;
    this.recyclerView = recyclerView;
    this.tvSetPrice = tvSetPrice;
  }

  @NonNull
  public static GroomerChoseServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomerChoseServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroomerChoseServiceLayoutBinding>inflateInternal(inflater, R.layout.groomer_chose_service_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroomerChoseServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomerChoseServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<GroomerChoseServiceLayoutBinding>inflateInternal(inflater, R.layout.groomer_chose_service_layout, null, false, component);
  }

  public static GroomerChoseServiceLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomerChoseServiceLayoutBinding bind(View view, @Nullable Object component) {
    // The cast assumes the view came from groomer_chose_service_layout. The layout id is passed
    // along so the helper knows which layout's binding to produce.
    return (GroomerChoseServiceLayoutBinding)bind(component, view, R.layout.groomer_chose_service_layout);
  }
}
