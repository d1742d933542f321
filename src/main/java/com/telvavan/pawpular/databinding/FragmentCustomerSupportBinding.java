/*
 * Declares a typed holder for the customer-support layout, which has an email row and a phone row,
 * each with a container, an icon and a text view. Callers get an instance through the static
 * inflate or bind methods, and all of them end in a ViewDataBinding call that carries
 * R.layout.fragment_customer_support. The overloads that take no component fill it in from
 * DataBindingUtil.getDefaultComponent and forward to the deprecated variants typed as Object. A
 * subclass supplies the six views through the protected constructor.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentCustomerSupportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emailLinear;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final ImageView mailIcon1;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final LinearLayout phoneLinear;

  @NonNull
  public final TextView phoneTextView;

  /**
   * Keeps the six views the subclass has already found and cast, and forwards _localFieldCount
   * unchanged to ViewDataBinding.
   */
  protected FragmentCustomerSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emailLinear, TextView emailTextView, ImageView mailIcon1, ImageView phone,
      LinearLayout phoneLinear, TextView phoneTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLinear = emailLinear;
    this.emailTextView = emailTextView;
    this.mailIcon1 = mailIcon1;
    this.phone = phone;
    this.phoneLinear = phoneLinear;
    this.phoneTextView = phoneTextView;
  }

  /**
   * The view is attached to root only when attachToRoot is true. Otherwise LayoutInflater uses
   * root just to build layout parameters for the new view.
   */
  @NonNull
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers that don't use a custom component never touch the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerSupportBinding>inflateInternal(inflater, R.layout.fragment_customer_support, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives the same result as the parent-less overload above.
    return ViewDataBinding.<FragmentCustomerSupportBinding>inflateInternal(inflater, R.layout.fragment_customer_support, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one.
   */
  public static FragmentCustomerSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentCustomerSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build. The cast depends on the
    // view having been inflated from fragment_customer_support.
    return (FragmentCustomerSupportBinding)bind(component, view, R.layout.fragment_customer_support);
  }
}
