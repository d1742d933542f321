/*
 * Exposes the views of one day's business-hours block: a RecyclerView, a ToggleButton, an add-time
 * label, a closed label and a day-name label, each as a final field set once in the constructor.
 * The static factories either inflate business_time_layout or attach to an already inflated view.
 * The short overloads supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which reach inflateInternal or the inherited bind with this layout's id.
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
 * Binding for the business_time_layout layout.
 */
public abstract class BusinessTimeLayoutBinding extends ViewDataBinding {
  /**
   * The RecyclerView is the support-library class, held directly so callers can set its adapter
   * without a view lookup.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ToggleButton toggleButtonLikeNotification;

  @NonNull
  public final android.widget.TextView tvAddTime;

  @NonNull
  public final android.widget.TextView tvClosed;

  @NonNull
  public final android.widget.TextView tvDayName;

  /**
   * Receives the five views in the order RecyclerView, ToggleButton, add-time label, closed label,
   * day-name label, which the implementing subclass must follow when casting.
   */
  protected BusinessTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.ToggleButton toggleButtonLikeNotification,
      android.widget.TextView tvAddTime,
      android.widget.TextView tvClosed,
      android.widget.TextView tvDayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toggleButtonLikeNotification = toggleButtonLikeNotification;
    this.tvAddTime = tvAddTime;
    this.tvClosed = tvClosed;
    this.tvDayName = tvDayName;
  }

  @NonNull
  public static BusinessTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated block is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusinessTimeLayoutBinding>inflateInternal(inflater, R.layout.business_time_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BusinessTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the block comes back detached for the caller to place.
    return ViewDataBinding.<BusinessTimeLayoutBinding>inflateInternal(inflater, R.layout.business_time_layout, null, false, component);
  }

  public static BusinessTimeLayoutBinding bind(View view) {
    // Wraps an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusinessTimeLayoutBinding bind(View view, @Nullable Object component) {
    // Passing the layout id ties the lookup to business_time_layout before the cast to this type.
    return (BusinessTimeLayoutBinding)bind(component, view, R.layout.business_time_layout);
  }
}
