/*
 * Gives typed access to the provider_service_row_layout layout's image view and service name text
 * view, and creates such bindings by inflating that layout or by attaching to an inflated view.
 * All overloads without a component argument supply DataBindingUtil.getDefaultComponent() and
 * forward to the overload that takes one, which names R.layout.provider_service_row_layout.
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
 * Binding for the provider_service_row_layout layout.
 */
public abstract class ProviderServiceRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView servicenameTextView;

  /**
   * Stores the two views the subclass found in the inflated tree; _localFieldCount goes unchanged
   * to ViewDataBinding.
   */
  protected ProviderServiceRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageView,
      android.widget.TextView servicenameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.servicenameTextView = servicenameTextView;
  }

  @NonNull
  public static ProviderServiceRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProviderServiceRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProviderServiceRowLayoutBinding>inflateInternal(inflater, R.layout.provider_service_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProviderServiceRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no root, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProviderServiceRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the root comes back detached and without a
    // container's LayoutParams.
    return ViewDataBinding.<ProviderServiceRowLayoutBinding>inflateInternal(inflater, R.layout.provider_service_row_layout, null, false, component);
  }

  public static ProviderServiceRowLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderServiceRowLayoutBinding bind(View view, @Nullable Object component) {
    // The cast to this type assumes view was inflated from provider_service_row_layout.
    return (ProviderServiceRowLayoutBinding)bind(component, view, R.layout.provider_service_row_layout);
  }
}
