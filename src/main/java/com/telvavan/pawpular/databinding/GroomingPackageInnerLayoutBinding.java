/*
 * Inflates or binds the grooming_package_inner_layout resource and exposes a plain View named
 * idMarker, an ImageView and a TextView for the service name. The implementation casts these from
 * its mapped array and passes them to the protected constructor, and the fields never change after
 * that. The inflate overloads end in inflateInternal with this layout's id. The bind overloads end
 * in the protected base bind, using DataBindingUtil's default component when none is given.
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
 * Binding for the grooming_package_inner_layout layout.
 */
public abstract class GroomingPackageInnerLayoutBinding extends ViewDataBinding {
  /**
   * Typed as View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final android.view.View idMarker;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvServicesName;

  /**
   * The order here must match slots 1, 2 and 3 as the implementation passes them.
   */
  protected GroomingPackageInnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View idMarker,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvServicesName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idMarker = idMarker;
    this.ivIcon = ivIcon;
    this.tvServicesName = tvServicesName;
  }

  @NonNull
  public static GroomingPackageInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingPackageInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding whether or not the root was attached to the given parent.
    return ViewDataBinding.<GroomingPackageInnerLayoutBinding>inflateInternal(inflater, R.layout.grooming_package_inner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroomingPackageInnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingPackageInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the root is returned detached.
    return ViewDataBinding.<GroomingPackageInnerLayoutBinding>inflateInternal(inflater, R.layout.grooming_package_inner_layout, null, false, component);
  }

  public static GroomingPackageInnerLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomingPackageInnerLayoutBinding bind(View view, @Nullable Object component) {
    // Valid only when the view is the root of this layout.
    return (GroomingPackageInnerLayoutBinding)bind(component, view, R.layout.grooming_package_inner_layout);
  }
}
