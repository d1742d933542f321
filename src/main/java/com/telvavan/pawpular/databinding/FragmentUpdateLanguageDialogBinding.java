/*
 * Exposes two Buttons, an EditText and a TextView of the fragment_update_language_dialog layout as
 * final, non-null fields, with static factories that inflate that layout or wrap a view already
 * built from it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_update_language_dialog, and each bind overload ends in the inherited bind with
 * the same id. The shorter forms only add DataBindingUtil's default component.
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
 * Binding for the fragment_update_language_dialog layout.
 */
public abstract class FragmentUpdateLanguageDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnUpdate;

  @NonNull
  public final android.widget.EditText languageText;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Argument order is fixed: the subclass passes its casted views in exactly this order, so
   * reordering these parameters means reordering its casts too.
   */
  protected FragmentUpdateLanguageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCancel,
      android.widget.Button btnUpdate,
      android.widget.EditText languageText,
      android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.languageText = languageText;
    this.textTitle = textTitle;
  }

  @NonNull
  public static FragmentUpdateLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateLanguageDialogBinding>inflateInternal(inflater, R.layout.fragment_update_language_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller receives a detached tree and decides where
    // the root goes.
    return ViewDataBinding.<FragmentUpdateLanguageDialogBinding>inflateInternal(inflater, R.layout.fragment_update_language_dialog, null, false, component);
  }

  public static FragmentUpdateLanguageDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateLanguageDialogBinding bind(View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_update_language_dialog tree.
    return (FragmentUpdateLanguageDialogBinding)bind(component, view, R.layout.fragment_update_language_dialog);
  }
}
