/*
 * Holds typed handles for the currency_dialog layout, cancelBtn, currencyRecycle and update, and
 * the static ways to obtain them. inflate creates a new tree from R.layout.currency_dialog, and
 * bind wraps an existing one. Overloads without a component supply DataBindingUtil's default, and
 * the concrete subclass passes in the three views, already resolved.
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
 * Binding for the currency_dialog layout.
 */
public abstract class CurrencyDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button cancelBtn;

  @NonNull
  public final android.support.v7.widget.RecyclerView currencyRecycle;

  @NonNull
  public final android.widget.TextView update;

  protected CurrencyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button cancelBtn,
      android.support.v7.widget.RecyclerView currencyRecycle,
      android.widget.TextView update) {
    // The three views arrive in slot order 1 to 3 and are kept in final fields, so each refers to
    // the view from this dialog's own tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.currencyRecycle = currencyRecycle;
    this.update = update;
  }

  @NonNull
  public static CurrencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at call time and passed to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes only layout parameters and the returned root stays
    // detached.
    return ViewDataBinding.<CurrencyDialogBinding>inflateInternal(inflater, R.layout.currency_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CurrencyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, which suits content the caller places itself, for example as a
    // dialog's view.
    return ViewDataBinding.<CurrencyDialogBinding>inflateInternal(inflater, R.layout.currency_dialog, null, false, component);
  }

  public static CurrencyDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrencyDialogBinding bind(View view, @Nullable Object component) {
    // The cast depends on view having been inflated from currency_dialog, because that layout id
    // chooses the binding class.
    return (CurrencyDialogBinding)bind(component, view, R.layout.currency_dialog);
  }
}
