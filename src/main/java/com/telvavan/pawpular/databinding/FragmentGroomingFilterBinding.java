/*
 * Declares the typed binding for fragment_grooming_filter and exposes two TypefaceButton widgets
 * and a RecyclerView as final fields. A subclass supplies those views to the protected
 * constructor, which stores them once. The static inflate and bind methods forward to
 * ViewDataBinding with this layout id. The non-deprecated forms also pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the fragment_grooming_filter layout.
 */
public abstract class FragmentGroomingFilterBinding extends ViewDataBinding {
  @NonNull
  public final com.telvavan.pawpular.ui.widget.TypefaceButton btnNext;

  @NonNull
  public final com.telvavan.pawpular.ui.widget.TypefaceButton btnRest;

  /**
   * Only the view is held here; nothing in this class sets its adapter.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView poundRecyclerView;

  /**
   * Arguments are stored in the order given, so a subclass must pass btnNext, btnRest and
   * poundRecyclerView in that order.
   */
  protected FragmentGroomingFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.telvavan.pawpular.ui.widget.TypefaceButton btnNext,
      com.telvavan.pawpular.ui.widget.TypefaceButton btnRest,
      android.support.v7.widget.RecyclerView poundRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnRest = btnRest;
    this.poundRecyclerView = poundRecyclerView;
  }

  @NonNull
  public static FragmentGroomingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroomingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentGroomingFilterBinding>inflateInternal(inflater, R.layout.fragment_grooming_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroomingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroomingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroomingFilterBinding>inflateInternal(inflater, R.layout.fragment_grooming_filter, null, false, component);
  }

  public static FragmentGroomingFilterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingFilterBinding bind(View view, @Nullable Object component) {
    // The cast fails if the binding found for the view is of another class.
    return (FragmentGroomingFilterBinding)bind(component, view, R.layout.fragment_grooming_filter);
  }
}
