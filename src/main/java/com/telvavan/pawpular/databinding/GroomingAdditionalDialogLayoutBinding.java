/*
 * Exposes the btnSubmit Button and the RecyclerView of the grooming_additional_dialog_layout
 * layout as final public fields. Instances come from static inflate or bind overloads. The
 * overloads without a component add DataBindingUtil.getDefaultComponent() and call the deprecated
 * overloads. Those pass R.layout.grooming_additional_dialog_layout to the ViewDataBinding helpers
 * and cast the result to this type.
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
 * Binding for the grooming_additional_dialog_layout layout.
 */
public abstract class GroomingAdditionalDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  /**
   * Stores the two views passed by the subclass. The rest of the state is set up by
   * ViewDataBinding using _localFieldCount.
   */
  protected GroomingAdditionalDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSubmit,
      android.support.v7.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static GroomingAdditionalDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingAdditionalDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroomingAdditionalDialogLayoutBinding>inflateInternal(inflater, R.layout.grooming_additional_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroomingAdditionalDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingAdditionalDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a detached tree, so the caller must add getRoot() to a
    // container, such as a dialog, itself.
    return ViewDataBinding.<GroomingAdditionalDialogLayoutBinding>inflateInternal(inflater, R.layout.grooming_additional_dialog_layout, null, false, component);
  }

  public static GroomingAdditionalDialogLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomingAdditionalDialogLayoutBinding bind(View view, @Nullable Object component) {
    // The cast relies on view being the root of a grooming_additional_dialog_layout tree.
    return (GroomingAdditionalDialogLayoutBinding)bind(component, view, R.layout.grooming_additional_dialog_layout);
  }
}
