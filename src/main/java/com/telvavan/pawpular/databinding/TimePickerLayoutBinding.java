/*
 * Exposes the pick-up and drop-off TextViews of time_picker_layout as final fields. Static
 * factories either inflate that layout or wrap an already inflated view. Each path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.time_picker_layout, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for the time_picker_layout layout.
 */
public abstract class TimePickerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDropOff;

  @NonNull
  public final android.widget.TextView tvPickUp;

  protected TimePickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDropOff,
      android.widget.TextView tvPickUp) {
    // _localFieldCount sizes the superclass's table of observed fields;
    // TimePickerLayoutBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDropOff = tvDropOff;
    this.tvPickUp = tvPickUp;
  }

  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false it is returned detached,
    // and root, if given, only supplies its layout params.
    return ViewDataBinding.<TimePickerLayoutBinding>inflateInternal(inflater, R.layout.time_picker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attaching, so the tree gets no layout params from a parent.
    return ViewDataBinding.<TimePickerLayoutBinding>inflateInternal(inflater, R.layout.time_picker_layout, null, false, component);
  }

  public static TimePickerLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimePickerLayoutBinding bind(View view, @Nullable Object component) {
    // The cast assumes view is the root of a time_picker_layout tree.
    return (TimePickerLayoutBinding)bind(component, view, R.layout.time_picker_layout);
  }
}
