/*
 * Declares the typed binding for fragment_backgound_pending and exposes three TextViews that
 * callers reach directly. The subclass finds the views and passes them to the protected
 * constructor, which stores them in final fields. The static inflate and bind methods only forward
 * to ViewDataBinding with the layout id. Where no component is given, they use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the fragment_backgound_pending layout.
 */
public abstract class FragmentBackgoundPendingBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned; the Impl fills it from the view with id
   * tvReson.
   */
  @NonNull
  public final android.widget.TextView tvReson;

  @NonNull
  public final android.widget.TextView tvSubDescription;

  @NonNull
  public final android.widget.TextView tvdescription;

  /**
   * The TextView arguments arrive in the same order as the Impl reads bindings slots 1 to 3.
   */
  protected FragmentBackgoundPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvReson,
      android.widget.TextView tvSubDescription,
      android.widget.TextView tvdescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReson = tvReson;
    this.tvSubDescription = tvSubDescription;
    this.tvdescription = tvdescription;
  }

  @NonNull
  public static FragmentBackgoundPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackgoundPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lets LayoutInflater build layout params from
    // root without adding the view to it.
    return ViewDataBinding.<FragmentBackgoundPendingBinding>inflateInternal(inflater, R.layout.fragment_backgound_pending, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBackgoundPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackgoundPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBackgoundPendingBinding>inflateInternal(inflater, R.layout.fragment_backgound_pending, null, false, component);
  }

  public static FragmentBackgoundPendingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBackgoundPendingBinding bind(View view, @Nullable Object component) {
    return (FragmentBackgoundPendingBinding)bind(component, view, R.layout.fragment_backgound_pending);
  }
}
