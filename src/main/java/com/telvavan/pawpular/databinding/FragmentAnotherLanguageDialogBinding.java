/*
 * Declares the four views of the add-language dialog, two Buttons, an EditText and a title
 * TextView, as public final fields. It supplies static factories that inflate or bind
 * fragment_another_language_dialog. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those reach
 * ViewDataBinding.inflateInternal or bind with the layout id.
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
 * Binding for the fragment_another_language_dialog layout.
 */
public abstract class FragmentAnotherLanguageDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAdd;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.EditText languageText;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Views are stored in the order given: btnAdd, btnCancel, languageText, textTitle. The two
   * Buttons share a type, so exchanging them compiles but swaps their roles.
   */
  protected FragmentAnotherLanguageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAdd,
      android.widget.Button btnCancel,
      android.widget.EditText languageText,
      android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.languageText = languageText;
    this.textTitle = textTitle;
  }

  @NonNull
  public static FragmentAnotherLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated dialog is added to root. Otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnotherLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnotherLanguageDialogBinding>inflateInternal(inflater, R.layout.fragment_another_language_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnotherLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnotherLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The dialog is inflated with no parent and is not attached, so its root layout_ attributes
    // are not applied as layout params.
    return ViewDataBinding.<FragmentAnotherLanguageDialogBinding>inflateInternal(inflater, R.layout.fragment_another_language_dialog, null, false, component);
  }

  public static FragmentAnotherLanguageDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnotherLanguageDialogBinding bind(View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (FragmentAnotherLanguageDialogBinding)bind(component, view, R.layout.fragment_another_language_dialog);
  }
}
