/*
 * Abstract binding for the job-list fragment layout. It exposes the empty-state text, progress
 * bar, list and swipe-to-refresh container as public final fields. Static inflate overloads create
 * the layout from R.layout.fragment_my_job_list, and bind attaches to a view already inflated from
 * it. Overloads that take no component use the data-binding default component.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

/**
 * Concrete instances come from the generated subclass through inflate or bind.
 */
public abstract class FragmentMyJobListBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView noRecordLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The views are stored in the order given, with no checks. _localFieldCount goes to the base
   * class unchanged.
   */
  protected FragmentMyJobListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView noRecordLayout, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noRecordLayout = noRecordLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static FragmentMyJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyJobListBinding>inflateInternal(inflater, R.layout.fragment_my_job_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the inflated view is not attached to any container.
   */
  @NonNull
  @Deprecated
  public static FragmentMyJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyJobListBinding>inflateInternal(inflater, R.layout.fragment_my_job_list, null, false, component);
  }

  public static FragmentMyJobListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library looks up the binding for fragment_my_job_list, and the cast assumes the view came
   * from that layout.
   */
  @Deprecated
  public static FragmentMyJobListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyJobListBinding)bind(component, view, R.layout.fragment_my_job_list);
  }
}
