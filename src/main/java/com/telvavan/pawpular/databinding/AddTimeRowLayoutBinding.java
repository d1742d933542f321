/*
 * Holds the clear button and the two time Spinners of one time row as final fields. The binding is
 * created either by inflating add_time_row_layout or by attaching to a view already inflated from
 * it. The overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated versions, which pass this layout's id to inflateInternal or to the inherited
 * bind.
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
 * Binding for the add_time_row_layout layout.
 */
public abstract class AddTimeRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView clearButton;

  @NonNull
  public final android.widget.Spinner tvBusinessEndTime;

  @NonNull
  public final android.widget.Spinner tvBusinessStartTime;

  /**
   * Receives views that the subclass has already cast from its bindings array, in the order clear
   * button, end-time Spinner, start-time Spinner; the order here and the order of the casts there
   * must match.
   */
  protected AddTimeRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView clearButton,
      android.widget.Spinner tvBusinessEndTime,
      android.widget.Spinner tvBusinessStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.tvBusinessEndTime = tvBusinessEndTime;
    this.tvBusinessStartTime = tvBusinessStartTime;
  }

  @NonNull
  public static AddTimeRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the row is added to root as it is inflated; otherwise root only
    // supplies the parent context.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTimeRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddTimeRowLayoutBinding>inflateInternal(inflater, R.layout.add_time_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddTimeRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTimeRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddTimeRowLayoutBinding>inflateInternal(inflater, R.layout.add_time_row_layout, null, false, component);
  }

  public static AddTimeRowLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTimeRowLayoutBinding bind(View view, @Nullable Object component) {
    // Attaches to an existing view instead of inflating a new one, using this layout's id for the
    // lookup.
    return (AddTimeRowLayoutBinding)bind(component, view, R.layout.add_time_row_layout);
  }
}
