/*
 * Exposes the noRecordFound text view and petsRecyclerView of fragment_grooming_review as public
 * final fields, with static factories that inflate the layout or bind an existing view. Each
 * factory without a component argument pulls DataBindingUtil.getDefaultComponent() and forwards to
 * the deprecated overload that accepts one. Those overloads end in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_grooming_review.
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
 * Binding for the fragment_grooming_review layout.
 */
public abstract class FragmentGroomingReviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView noRecordFound;

  @NonNull
  public final android.support.v7.widget.RecyclerView petsRecyclerView;

  /**
   * Parameter order is noRecordFound then petsRecyclerView, and the subclass must pass its cast
   * views in that order.
   */
  protected FragmentGroomingReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView noRecordFound,
      android.support.v7.widget.RecyclerView petsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noRecordFound = noRecordFound;
    this.petsRecyclerView = petsRecyclerView;
  }

  @NonNull
  public static FragmentGroomingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroomingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ties this factory to fragment_grooming_review, whatever root is given.
    return ViewDataBinding.<FragmentGroomingReviewBinding>inflateInternal(inflater, R.layout.fragment_grooming_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroomingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload below, which inflates without a parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroomingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroomingReviewBinding>inflateInternal(inflater, R.layout.fragment_grooming_review, null, false, component);
  }

  public static FragmentGroomingReviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingReviewBinding bind(View view, @Nullable Object component) {
    return (FragmentGroomingReviewBinding)bind(component, view, R.layout.fragment_grooming_review);
  }
}
