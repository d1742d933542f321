/*
 * Exposes the image and the two text views of the header_cart layout as fields and provides static
 * factories to inflate it or attach a binding to an existing view. The component-less overloads
 * pass DataBindingUtil.getDefaultComponent() on to the component-taking overloads. Those call
 * ViewDataBinding with R.layout.header_cart.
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
 * Binding for the header_cart layout.
 */
public abstract class HeaderCartBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned; the annotation promises it is present in the
   * layout.
   */
  @NonNull
  public final android.widget.ImageView postImage;

  @NonNull
  public final android.widget.TextView tvPetName;

  @NonNull
  public final android.widget.TextView tvPetWeight;

  /**
   * Subclasses pass in the views they found. _localFieldCount sizes the base class's observable
   * tracking.
   */
  protected HeaderCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView postImage,
      android.widget.TextView tvPetName,
      android.widget.TextView tvPetWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postImage = postImage;
    this.tvPetName = tvPetName;
    this.tvPetWeight = tvPetWeight;
  }

  @NonNull
  public static HeaderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderCartBinding>inflateInternal(inflater, R.layout.header_cart, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<HeaderCartBinding>inflateInternal(inflater, R.layout.header_cart, null, false, component);
  }

  public static HeaderCartBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderCartBinding bind(View view, @Nullable Object component) {
    // Expects the root view of an inflated header_cart layout, and casts the base class's result
    // to this type.
    return (HeaderCartBinding)bind(component, view, R.layout.header_cart);
  }
}
