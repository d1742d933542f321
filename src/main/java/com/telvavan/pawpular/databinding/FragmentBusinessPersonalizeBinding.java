/*
 * Supplies the typed inflate and bind methods for fragment_business_personalize, which exposes no
 * child views. Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. The non-deprecated overloads add DataBindingUtil.getDefaultComponent().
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
 * Binding for the fragment_business_personalize layout, with no views reached by id.
 */
public abstract class FragmentBusinessPersonalizeBinding extends ViewDataBinding {
  protected FragmentBusinessPersonalizeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The Impl passes 0 here, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBusinessPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Where the three-argument overload lands; root and attachToRoot are passed to inflateInternal
    // as given.
    return ViewDataBinding.<FragmentBusinessPersonalizeBinding>inflateInternal(inflater, R.layout.fragment_business_personalize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and the XML layout params
    // of its root are dropped.
    return ViewDataBinding.<FragmentBusinessPersonalizeBinding>inflateInternal(inflater, R.layout.fragment_business_personalize, null, false, component);
  }

  public static FragmentBusinessPersonalizeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessPersonalizeBinding bind(View view, @Nullable Object component) {
    // The cast fails if the view carries a binding of a different class.
    return (FragmentBusinessPersonalizeBinding)bind(component, view, R.layout.fragment_business_personalize);
  }
}
