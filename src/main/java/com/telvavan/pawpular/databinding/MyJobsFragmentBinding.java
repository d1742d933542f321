/*
 * Gives typed access to the my_jobs_fragment layout's list view and builds such bindings by
 * inflating that layout or by attaching to a view already inflated from it; overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the ones that take it.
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
 * Binding for the my_jobs_fragment layout.
 */
public abstract class MyJobsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, and the subclass supplies the RecyclerView
   * it found in the inflated tree.
   */
  protected MyJobsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MyJobsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyJobsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyJobsFragmentBinding>inflateInternal(inflater, R.layout.my_jobs_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyJobsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyJobsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout root gets no LayoutParams from
    // a container; use the overload taking root when those matter.
    return ViewDataBinding.<MyJobsFragmentBinding>inflateInternal(inflater, R.layout.my_jobs_fragment, null, false, component);
  }

  public static MyJobsFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyJobsFragmentBinding bind(View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from a my_jobs_fragment layout.
    return (MyJobsFragmentBinding)bind(component, view, R.layout.my_jobs_fragment);
  }
}
