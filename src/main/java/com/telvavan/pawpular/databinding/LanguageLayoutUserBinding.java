/*
 * Exposes the divider view and the text view of the language_layout_user layout and offers static
 * helpers to inflate it or bind an existing view. The helpers without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking helpers. Those pass
 * R.layout.language_layout_user to ViewDataBinding.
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
 * Binding for the language_layout_user layout.
 */
public abstract class LanguageLayoutUserBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so any view type in the layout fits here.
   */
  @NonNull
  public final android.view.View devider;

  @NonNull
  public final android.widget.TextView tvPropertyName;

  /**
   * The subclass passes the located views. _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected LanguageLayoutUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View devider,
      android.widget.TextView tvPropertyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devider = devider;
    this.tvPropertyName = tvPropertyName;
  }

  @NonNull
  public static LanguageLayoutUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only provides layout parameters and the caller attaches the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageLayoutUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LanguageLayoutUserBinding>inflateInternal(inflater, R.layout.language_layout_user, root, attachToRoot, component);
  }

  @NonNull
  public static LanguageLayoutUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageLayoutUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view without parent layout parameters.
    return ViewDataBinding.<LanguageLayoutUserBinding>inflateInternal(inflater, R.layout.language_layout_user, null, false, component);
  }

  public static LanguageLayoutUserBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanguageLayoutUserBinding bind(View view, @Nullable Object component) {
    // The view should be the root of an inflated language_layout_user layout. The cast assumes a
    // binding for that layout comes back.
    return (LanguageLayoutUserBinding)bind(component, view, R.layout.language_layout_user);
  }
}
