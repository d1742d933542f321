/*
 * Inflates the grooming_additional_service_header_layout resource, or attaches to a copy of it
 * that is already inflated, and returns the result as this binding type. All six entry points lead
 * to one of two base calls, ViewDataBinding.inflateInternal or the protected bind, and each passes
 * this layout's fixed resource id. The overloads that take no component fill in DataBindingUtil's
 * default component first. No view here has a mapped id, so callers reach the tree only through
 * the root that the base class holds.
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
 * Binding for the grooming_additional_service_header_layout layout, with no views reached by id.
 */
public abstract class GroomingAdditionalServiceHeaderLayoutBinding extends ViewDataBinding {
  /**
   * The field count goes straight to ViewDataBinding. The implementation passes zero because
   * nothing in this layout is observed.
   */
  protected GroomingAdditionalServiceHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GroomingAdditionalServiceHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this call acts like the deprecated
    // four-argument overload with no component chosen.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingAdditionalServiceHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroomingAdditionalServiceHeaderLayoutBinding>inflateInternal(inflater, R.layout.grooming_additional_service_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroomingAdditionalServiceHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingAdditionalServiceHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false. The returned root is therefore detached and gets no layout
    // params from a container.
    return ViewDataBinding.<GroomingAdditionalServiceHeaderLayoutBinding>inflateInternal(inflater, R.layout.grooming_additional_service_header_layout, null, false, component);
  }

  public static GroomingAdditionalServiceHeaderLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomingAdditionalServiceHeaderLayoutBinding bind(View view, @Nullable Object component) {
    // The cast depends on the base bind choosing the binding class from the layout id, so the view
    // must be the root of this same layout.
    return (GroomingAdditionalServiceHeaderLayoutBinding)bind(component, view, R.layout.grooming_additional_service_header_layout);
  }
}
