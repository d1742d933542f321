/*
 * Exposes the CheckBox and TextView of the groomer_package_service_layout layout as final public
 * fields. Static overloads inflate the layout or bind an existing view. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads.
 * Those pass R.layout.groomer_package_service_layout to the ViewDataBinding helpers and cast the
 * result. Subclasses provide the resolved views through the protected constructor.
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
 * Binding for the groomer_package_service_layout layout.
 */
public abstract class GroomerPackageServiceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbService;

  @NonNull
  public final android.widget.TextView tvServiceName;

  /**
   * Stores the two views once. They are final, so the binding never re-resolves them after a
   * layout change.
   */
  protected GroomerPackageServiceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbService,
      android.widget.TextView tvServiceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbService = cbService;
    this.tvServiceName = tvServiceName;
  }

  @NonNull
  public static GroomerPackageServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. A parent and attach flag are given here, unlike the
    // one-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomerPackageServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroomerPackageServiceLayoutBinding>inflateInternal(inflater, R.layout.groomer_package_service_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroomerPackageServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomerPackageServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the returned tree is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<GroomerPackageServiceLayoutBinding>inflateInternal(inflater, R.layout.groomer_package_service_layout, null, false, component);
  }

  public static GroomerPackageServiceLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomerPackageServiceLayoutBinding bind(View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a groomer_package_service_layout tree.
    return (GroomerPackageServiceLayoutBinding)bind(component, view, R.layout.groomer_package_service_layout);
  }
}
