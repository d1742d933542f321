/*
 * Declares the five frame views of the sort dialog as public final fields and offers static
 * factories that inflate or bind the dialog_layout_sort layout. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_layout_sort. The overloads without a component argument take it from
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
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
 * Binding for the dialog_layout_sort layout.
 */
public abstract class DialogLayoutSortBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flClose;

  @NonNull
  public final android.widget.FrameLayout flSortbyRating;

  @NonNull
  public final android.widget.FrameLayout flSortbydistance;

  @NonNull
  public final android.widget.FrameLayout flSortbyhightolowprice;

  @NonNull
  public final android.widget.FrameLayout flSortbylowtohihgprice;

  /**
   * The views arrive already looked up, in the order flClose, flSortbyRating, flSortbydistance,
   * flSortbyhightolowprice, flSortbylowtohihgprice. All five share one type, so swapping two
   * arguments still compiles but binds the wrong frame to a field.
   */
  protected DialogLayoutSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flClose,
      android.widget.FrameLayout flSortbyRating,
      android.widget.FrameLayout flSortbydistance,
      android.widget.FrameLayout flSortbyhightolowprice,
      android.widget.FrameLayout flSortbylowtohihgprice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flClose = flClose;
    this.flSortbyRating = flSortbyRating;
    this.flSortbydistance = flSortbydistance;
    this.flSortbyhightolowprice = flSortbyhightolowprice;
    this.flSortbylowtohihgprice = flSortbylowtohihgprice;
  }

  @NonNull
  public static DialogLayoutSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent passed with attachToRoot false lets the root's layout params be resolved against
    // that parent without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLayoutSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLayoutSortBinding>inflateInternal(inflater, R.layout.dialog_layout_sort, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLayoutSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLayoutSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes have no container to resolve against
    // and the dialog comes back detached.
    return ViewDataBinding.<DialogLayoutSortBinding>inflateInternal(inflater, R.layout.dialog_layout_sort, null, false, component);
  }

  public static DialogLayoutSortBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLayoutSortBinding bind(View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_layout_sort, because the cast assumes the
    // binding created for that layout id.
    return (DialogLayoutSortBinding)bind(component, view, R.layout.dialog_layout_sort);
  }
}
