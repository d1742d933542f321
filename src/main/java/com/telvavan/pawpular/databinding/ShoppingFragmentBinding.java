/*
 * Supplies inflate and bind factories for the shopping_fragment layout; its binding exposes no
 * view fields, only the root inherited from ViewDataBinding. The non-deprecated overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding with R.layout.shopping_fragment. A subclass builds instances through the
 * protected constructor.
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
 * Binding for the shopping_fragment layout, with no views reached by id.
 */
public abstract class ShoppingFragmentBinding extends ViewDataBinding {
  /**
   * Takes only the root and the local field count, since there are no child views to store.
   */
  protected ShoppingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Attaches the inflated tree to root only when attachToRoot is true; a null root leaves layout
   * parameters unresolved.
   */
  @NonNull
  public static ShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ties inflateInternal to shopping_fragment, and the result is typed as
    // this binding.
    return ViewDataBinding.<ShoppingFragmentBinding>inflateInternal(inflater, R.layout.shopping_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the root to a container itself.
   */
  @NonNull
  public static ShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot give the detached form used by the one-argument overload.
    return ViewDataBinding.<ShoppingFragmentBinding>inflateInternal(inflater, R.layout.shopping_fragment, null, false, component);
  }

  /**
   * Wraps a root already inflated from shopping_fragment.
   */
  public static ShoppingFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingFragmentBinding bind(View view, @Nullable Object component) {
    // The view must be this layout's root for the cast to hold.
    return (ShoppingFragmentBinding)bind(component, view, R.layout.shopping_fragment);
  }
}
