/*
 * Publishes the btnSave button, recyclerView and serviceName edit text of
 * fragment_provider_add_service as public final fields. It also provides static factories that
 * inflate this layout or bind a view from it. Factories that omit the component obtain
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those pass
 * R.layout.fragment_provider_add_service to ViewDataBinding.inflateInternal or bind.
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
 * Binding for the fragment_provider_add_service layout.
 */
public abstract class FragmentProviderAddServiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.EditText serviceName;

  /**
   * Takes btnSave, recyclerView and serviceName in that order, and the subclass fills them from
   * its bindings array.
   */
  protected FragmentProviderAddServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSave,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.EditText serviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.recyclerView = recyclerView;
    this.serviceName = serviceName;
  }

  @NonNull
  public static FragmentProviderAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root becomes the parent; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProviderAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProviderAddServiceBinding>inflateInternal(inflater, R.layout.fragment_provider_add_service, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProviderAddServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProviderAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself, and the
    // layout's root parameters are not resolved against a parent.
    return ViewDataBinding.<FragmentProviderAddServiceBinding>inflateInternal(inflater, R.layout.fragment_provider_add_service, null, false, component);
  }

  public static FragmentProviderAddServiceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProviderAddServiceBinding bind(View view, @Nullable Object component) {
    return (FragmentProviderAddServiceBinding)bind(component, view, R.layout.fragment_provider_add_service);
  }
}
