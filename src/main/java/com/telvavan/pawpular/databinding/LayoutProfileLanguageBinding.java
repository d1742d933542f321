/*
 * Wraps the layout_profile_language layout, which exposes no views through fields. The constructor
 * only forwards to ViewDataBinding. The inflate and bind overloads still pass this layout's
 * resource id, so the library can pick the concrete binding for it. Overloads without a component
 * argument fill it in from DataBindingUtil.getDefaultComponent().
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
 * Binding for the layout_profile_language layout, with no views reached by id.
 */
public abstract class LayoutProfileLanguageBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since the subclass maps only the root.
   */
  protected LayoutProfileLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutProfileLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfileLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false inflates with root's layout params but does not add the view to root.
    return ViewDataBinding.<LayoutProfileLanguageBinding>inflateInternal(inflater, R.layout.layout_profile_language, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProfileLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfileLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout params.
    return ViewDataBinding.<LayoutProfileLanguageBinding>inflateInternal(inflater, R.layout.layout_profile_language, null, false, component);
  }

  public static LayoutProfileLanguageBinding bind(View view) {
    // Uses the default component, as the no-component inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProfileLanguageBinding bind(View view, @Nullable Object component) {
    // The cast succeeds only when the view is the root of layout_profile_language.
    return (LayoutProfileLanguageBinding)bind(component, view, R.layout.layout_profile_language);
  }
}
