/*
 * Holds the ImageButton and inner LinearLayout of server_error_layout as typed fields and provides
 * the static inflate and bind overloads for that layout. Each overload passes
 * R.layout.server_error_layout to the data binding runtime, with
 * DataBindingUtil.getDefaultComponent() as the fallback component. Other layouts can include this
 * one, and their bindings then hold an instance of this class.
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
 * Binding for the server_error_layout layout.
 */
public abstract class ServerErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton ibRetry;

  /**
   * An inner LinearLayout with its own id, separate from the layout's root view.
   */
  @NonNull
  public final android.widget.LinearLayout llServerError;

  /**
   * Stores the button and inner layout the subclass passes in.
   */
  protected ServerErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton ibRetry,
      android.widget.LinearLayout llServerError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibRetry = ibRetry;
    this.llServerError = llServerError;
  }

  @NonNull
  public static ServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters only, because attachToRoot is false.
    return ViewDataBinding.<ServerErrorLayoutBinding>inflateInternal(inflater, R.layout.server_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent layout parameters; the caller places the view.
    return ViewDataBinding.<ServerErrorLayoutBinding>inflateInternal(inflater, R.layout.server_error_layout, null, false, component);
  }

  public static ServerErrorLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerErrorLayoutBinding bind(View view, @Nullable Object component) {
    // Returns the binding for an existing server_error_layout view by layout id, cast to this
    // type.
    return (ServerErrorLayoutBinding)bind(component, view, R.layout.server_error_layout);
  }
}
