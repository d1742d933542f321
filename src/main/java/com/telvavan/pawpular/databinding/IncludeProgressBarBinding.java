/*
 * Exposes the single ProgressBar of include_progress_bar and offers static factories that either
 * inflate that layout or wrap an existing view. Calls that omit a component pass
 * DataBindingUtil.getDefaultComponent() on to the matching overload. That overload hands
 * R.layout.include_progress_bar to ViewDataBinding.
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
 * Binding for the include_progress_bar layout.
 */
public abstract class IncludeProgressBarBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and read directly by callers.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * The subclass supplies the located ProgressBar. _localFieldCount sizes the base class's
   * observable tracking.
   */
  protected IncludeProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeProgressBarBinding>inflateInternal(inflater, R.layout.include_progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the result is a standalone view.
    return ViewDataBinding.<IncludeProgressBarBinding>inflateInternal(inflater, R.layout.include_progress_bar, null, false, component);
  }

  public static IncludeProgressBarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeProgressBarBinding bind(View view, @Nullable Object component) {
    // The view should be the root of an include_progress_bar layout. The result of the base bind
    // is cast to this type.
    return (IncludeProgressBarBinding)bind(component, view, R.layout.include_progress_bar);
  }
}
