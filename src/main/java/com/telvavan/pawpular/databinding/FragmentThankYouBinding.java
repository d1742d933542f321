/*
 * Gives code typed, non-null handles on two TextViews of the fragment_thank_you layout, and static
 * factories that produce them by inflating the layout or by wrapping a view already inflated from
 * it. The short inflate and bind overloads only add DataBindingUtil's default component and
 * forward. Every path therefore ends in ViewDataBinding.inflateInternal or the inherited bind,
 * keyed by R.layout.fragment_thank_you.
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
 * Binding for the fragment_thank_you layout.
 */
public abstract class FragmentThankYouBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContinue;

  @NonNull
  public final android.widget.TextView tvProcessBack;

  protected FragmentThankYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContinue,
      android.widget.TextView tvProcessBack) {
    // The local field count goes to ViewDataBinding untouched; FragmentThankYouBindingImpl passes
    // 0, matching its onFieldChange that never reports a change.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContinue = tvContinue;
    this.tvProcessBack = tvProcessBack;
  }

  @NonNull
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThankYouBinding>inflateInternal(inflater, R.layout.fragment_thank_you, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new tree detached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<FragmentThankYouBinding>inflateInternal(inflater, R.layout.fragment_thank_you, null, false, component);
  }

  public static FragmentThankYouBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThankYouBinding bind(View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to be the root of a fragment_thank_you
    // tree.
    return (FragmentThankYouBinding)bind(component, view, R.layout.fragment_thank_you);
  }
}
