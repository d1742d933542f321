/*
 * Gives typed access to the three text views of the signup popup layout, plus the static entry
 * points that create or attach a binding for it. The inflate overloads without a component
 * argument fall through to the deprecated ones with DataBindingUtil's default component, and those
 * pass the layout id to inflateInternal. bind does the same for an already inflated view and casts
 * the library's result to this type.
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
 * Binding for the layout_signup_popup layout.
 */
public abstract class LayoutSignupPopupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView camera;

  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.TextView skip;

  /**
   * Subclasses pass the views already found in the inflated tree; the fields are final, so they
   * stay fixed for the binding's lifetime.
   */
  protected LayoutSignupPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView camera,
      android.widget.TextView cancel,
      android.widget.TextView skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.cancel = cancel;
    this.skip = skip;
  }

  @NonNull
  public static LayoutSignupPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSignupPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSignupPopupBinding>inflateInternal(inflater, R.layout.layout_signup_popup, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSignupPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSignupPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached, so the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.<LayoutSignupPopupBinding>inflateInternal(inflater, R.layout.layout_signup_popup, null, false, component);
  }

  public static LayoutSignupPopupBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSignupPopupBinding bind(View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_signup_popup; nothing here checks that
    // before casting.
    return (LayoutSignupPopupBinding)bind(component, view, R.layout.layout_signup_popup);
  }
}
