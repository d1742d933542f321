/*
 * Inflates or binds the grooming_additional_service_item_layout resource and exposes its two price
 * EditTexts and its weight TextView as public final fields. The implementation class casts these
 * views out of its mapped array and hands them to the protected constructor, so they stay fixed
 * for the life of the binding. Every inflate and bind overload reaches inflateInternal or the
 * protected base bind with this layout's id. When no component is supplied, DataBindingUtil's
 * default component is used.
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
 * Binding for the grooming_additional_service_item_layout layout.
 */
public abstract class GroomingAdditionalServiceItemLayoutBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the mapped view array, which is keyed by R.id.edDiscountedPrice.
   */
  @NonNull
  public final android.widget.EditText edDiscountedPrice;

  @NonNull
  public final android.widget.EditText edPrice;

  @NonNull
  public final android.widget.TextView tvWeight;

  /**
   * Parameter order must match the order in which the implementation passes bindings[1] to
   * bindings[3]. Both price fields are EditTexts, so swapping them would still compile.
   */
  protected GroomingAdditionalServiceItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edDiscountedPrice,
      android.widget.EditText edPrice,
      android.widget.TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edDiscountedPrice = edDiscountedPrice;
    this.edPrice = edPrice;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static GroomingAdditionalServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and then follows the same path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingAdditionalServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. A binding is returned in both
    // cases.
    return ViewDataBinding.<GroomingAdditionalServiceItemLayoutBinding>inflateInternal(inflater, R.layout.grooming_additional_service_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroomingAdditionalServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingAdditionalServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and takes no layout params from a
    // container.
    return ViewDataBinding.<GroomingAdditionalServiceItemLayoutBinding>inflateInternal(inflater, R.layout.grooming_additional_service_item_layout, null, false, component);
  }

  public static GroomingAdditionalServiceItemLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomingAdditionalServiceItemLayoutBinding bind(View view, @Nullable Object component) {
    // The cast holds only when the view is the root of this layout.
    return (GroomingAdditionalServiceItemLayoutBinding)bind(component, view, R.layout.grooming_additional_service_item_layout);
  }
}
