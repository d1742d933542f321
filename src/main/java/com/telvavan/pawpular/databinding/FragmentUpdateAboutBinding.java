/*
 * Holds typed, non-null handles on the EditText edAbout and the TextView tvUpdateAbout of the
 * fragment_update_about layout, and offers static ways to obtain them. Inflating goes through
 * ViewDataBinding.inflateInternal, and wrapping an existing view goes through the inherited bind.
 * Both are keyed by R.layout.fragment_update_about, and the overloads without a component only
 * insert DataBindingUtil's default one.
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
 * Binding for the fragment_update_about layout.
 */
public abstract class FragmentUpdateAboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edAbout;

  @NonNull
  public final android.widget.TextView tvUpdateAbout;

  protected FragmentUpdateAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edAbout,
      android.widget.TextView tvUpdateAbout) {
    // Passes the field count straight to ViewDataBinding before storing the views, which the
    // subclass supplies already cast to these types.
    super(_bindingComponent, _root, _localFieldCount);
    this.edAbout = edAbout;
    this.tvUpdateAbout = tvUpdateAbout;
  }

  @NonNull
  public static FragmentUpdateAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used as given, so with attachToRoot true the new tree is added to it
    // immediately; with false it only shapes the root's layout parameters.
    return ViewDataBinding.<FragmentUpdateAboutBinding>inflateInternal(inflater, R.layout.fragment_update_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateAboutBinding>inflateInternal(inflater, R.layout.fragment_update_about, null, false, component);
  }

  public static FragmentUpdateAboutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateAboutBinding bind(View view, @Nullable Object component) {
    // The result is cast to this type, so callers pass the root of a fragment_update_about tree.
    return (FragmentUpdateAboutBinding)bind(component, view, R.layout.fragment_update_about);
  }
}
