/*
 * Exposes the five TextViews of the background-check screen as public final fields. It provides
 * static factories that inflate fragment_backgound_check or bind an already inflated one. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_backgound_check.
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
 * Binding for the fragment_backgound_check layout.
 */
public abstract class FragmentBackgoundCheckBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView priceTextView;

  @NonNull
  public final android.widget.TextView tvBackGroundcheck;

  @NonNull
  public final android.widget.TextView tvBackGroundcheckDetail;

  @NonNull
  public final android.widget.TextView tvBgCheckSuccess;

  @NonNull
  public final android.widget.TextView updatePrice;

  /**
   * All five views are TextViews, so the argument order alone ties each view to its field:
   * priceTextView, tvBackGroundcheck, tvBackGroundcheckDetail, tvBgCheckSuccess, updatePrice.
   */
  protected FragmentBackgoundCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView priceTextView,
      android.widget.TextView tvBackGroundcheck,
      android.widget.TextView tvBackGroundcheckDetail,
      android.widget.TextView tvBgCheckSuccess,
      android.widget.TextView updatePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceTextView = priceTextView;
    this.tvBackGroundcheck = tvBackGroundcheck;
    this.tvBackGroundcheckDetail = tvBackGroundcheckDetail;
    this.tvBgCheckSuccess = tvBgCheckSuccess;
    this.updatePrice = updatePrice;
  }

  @NonNull
  public static FragmentBackgoundCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackgoundCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBackgoundCheckBinding>inflateInternal(inflater, R.layout.fragment_backgound_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBackgoundCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackgoundCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is returned detached without parent-based layout params.
    return ViewDataBinding.<FragmentBackgoundCheckBinding>inflateInternal(inflater, R.layout.fragment_backgound_check, null, false, component);
  }

  public static FragmentBackgoundCheckBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBackgoundCheckBinding bind(View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_backgound_check.
    return (FragmentBackgoundCheckBinding)bind(component, view, R.layout.fragment_backgound_check);
  }
}
