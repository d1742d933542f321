/*
 * Gives typed access to the fragment_subscription_new layout's tvSubscribe text view, and creates
 * such a binding by inflating the layout or by binding a view already inflated. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to their counterparts,
 * which hand R.layout.fragment_subscription_new to ViewDataBinding. tvSubscribe is final and set
 * only in the constructor.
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
 * Binding for the fragment_subscription_new layout.
 */
public abstract class FragmentSubscriptionNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSubscribe;

  /**
   * A subclass supplies tvSubscribe already located in the inflated layout; it is stored without
   * any lookup.
   */
  protected FragmentSubscriptionNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubscribe = tvSubscribe;
  }

  @NonNull
  public static FragmentSubscriptionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, for example inflate(inflater, parent, false) returns a
    // binding whose view is not in parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters and receives the view only when attachToRoot is true.
    return ViewDataBinding.<FragmentSubscriptionNewBinding>inflateInternal(inflater, R.layout.fragment_subscription_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the inflated view detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentSubscriptionNewBinding>inflateInternal(inflater, R.layout.fragment_subscription_new, null, false, component);
  }

  public static FragmentSubscriptionNewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionNewBinding bind(View view, @Nullable Object component) {
    // Binds an existing view using the fragment_subscription_new layout id, and the cast assumes
    // that the binding returned is of this type.
    return (FragmentSubscriptionNewBinding)bind(component, view, R.layout.fragment_subscription_new);
  }
}
