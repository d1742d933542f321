/*
 * Gives typed access to the one support SearchView in the search_view layout and provides the
 * static inflate and bind overloads for it. All overloads pass R.layout.search_view to the data
 * binding runtime, using DataBindingUtil.getDefaultComponent() when no component is supplied. The
 * concrete subclass finds the SearchView and passes it to the constructor.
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
 * Binding for the search_view layout.
 */
public abstract class SearchViewBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.SearchView searchView;

  /**
   * Keeps the SearchView the subclass found.
   */
  protected SearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false gives the view layout parameters only and leaves it
    // detached.
    return ViewDataBinding.<SearchViewBinding>inflateInternal(inflater, R.layout.search_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the view is created without parent layout parameters.
    return ViewDataBinding.<SearchViewBinding>inflateInternal(inflater, R.layout.search_view, null, false, component);
  }

  public static SearchViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchViewBinding bind(View view, @Nullable Object component) {
    // Wraps an already inflated search_view hierarchy by looking up the binding for that layout
    // id, then casts the result.
    return (SearchViewBinding)bind(component, view, R.layout.search_view);
  }
}
