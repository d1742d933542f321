/*
 * Gives typed access to the fragment_subscription layout's recyclerView list and its
 * tvCancelSubscription and tvSubscribe text views, and creates such a binding by inflating the
 * layout or by binding a view already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their counterparts, which hand
 * R.layout.fragment_subscription to ViewDataBinding. The view fields are final, so a binding
 * always refers to the views of the one layout it was built from.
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
 * Binding for the fragment_subscription layout.
 */
public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvCancelSubscription;

  @NonNull
  public final android.widget.TextView tvSubscribe;

  /**
   * A subclass passes the three views in the order recyclerView, tvCancelSubscription,
   * tvSubscribe, and they are kept as they are, with no lookup here.
   */
  protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.TextView tvCancelSubscription,
      android.widget.TextView tvSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvSubscribe = tvSubscribe;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so for example inflate(inflater, parent, false) yields
    // a binding whose view is not yet added to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters and receives the view only when attachToRoot is true.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the view detached, so the caller must add it to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
  }

  public static FragmentSubscriptionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionBinding bind(View view, @Nullable Object component) {
    // Binds an existing view against the fragment_subscription layout id, and the cast assumes
    // that the binding returned is of this type.
    return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
  }
}
