/*
 * Exposes the currency_row_layout layout's llCurrency container and tvCurrency text as typed
 * fields, and offers inflate to build a new row from R.layout.currency_row_layout or bind to wrap
 * an existing one. Overloads without a component pass DataBindingUtil's default component on, and
 * the concrete subclass supplies both views already resolved.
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
 * Binding for the currency_row_layout layout.
 */
public abstract class CurrencyRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llCurrency;

  @NonNull
  public final android.widget.TextView tvCurrency;

  protected CurrencyRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llCurrency,
      android.widget.TextView tvCurrency) {
    // llCurrency and tvCurrency come from the subclass's slots in order and are stored once, so
    // they always belong to this row's tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCurrency = llCurrency;
    this.tvCurrency = tvCurrency;
  }

  @NonNull
  public static CurrencyRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read per call and handed to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root at once; false leaves attaching to the caller, with
    // root only giving layout parameters.
    return ViewDataBinding.<CurrencyRowLayoutBinding>inflateInternal(inflater, R.layout.currency_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CurrencyRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is returned detached and without parent layout parameters.
    return ViewDataBinding.<CurrencyRowLayoutBinding>inflateInternal(inflater, R.layout.currency_row_layout, null, false, component);
  }

  public static CurrencyRowLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrencyRowLayoutBinding bind(View view, @Nullable Object component) {
    // The cast holds only for a view inflated from currency_row_layout, since that layout id
    // selects the binding class that is created.
    return (CurrencyRowLayoutBinding)bind(component, view, R.layout.currency_row_layout);
  }
}
