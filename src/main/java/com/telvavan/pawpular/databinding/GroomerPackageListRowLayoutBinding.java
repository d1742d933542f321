/*
 * Gives typed access to the five named views of the groomer_package_list_row_layout layout: one
 * RecyclerView and four TextViews. Callers get an instance through inflate, or through bind on an
 * existing view. The short overloads fill in DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads that take a component. Those overloads hand
 * R.layout.groomer_package_list_row_layout to the ViewDataBinding helpers and cast the result to
 * this type. The fields are final and set once in the protected constructor.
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
 * Binding for the groomer_package_list_row_layout layout.
 */
public abstract class GroomerPackageListRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvEditService;

  @NonNull
  public final android.widget.TextView tvPackageDesc;

  @NonNull
  public final android.widget.TextView tvServicePrice;

  @NonNull
  public final android.widget.TextView tvServicesName;

  /**
   * The parameter order must match the order of the casts in the subclass constructor. Because all
   * five TextView and RecyclerView slots share compatible types, a swapped order would still
   * compile while wiring the wrong view.
   */
  protected GroomerPackageListRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.TextView tvEditService,
      android.widget.TextView tvPackageDesc,
      android.widget.TextView tvServicePrice,
      android.widget.TextView tvServicesName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvEditService = tvEditService;
    this.tvPackageDesc = tvPackageDesc;
    this.tvServicePrice = tvServicePrice;
    this.tvServicesName = tvServicesName;
  }

  @NonNull
  public static GroomerPackageListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any binding adapters that the library registers globally
    // apply to this row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomerPackageListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. When it is false, root is used only
    // for layout parameters.
    return ViewDataBinding.<GroomerPackageListRowLayoutBinding>inflateInternal(inflater, R.layout.groomer_package_list_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroomerPackageListRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomerPackageListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the returned root has no parent and no parent
    // layout parameters.
    return ViewDataBinding.<GroomerPackageListRowLayoutBinding>inflateInternal(inflater, R.layout.groomer_package_list_row_layout, null, false, component);
  }

  public static GroomerPackageListRowLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomerPackageListRowLayoutBinding bind(View view, @Nullable Object component) {
    // The cast assumes view is the root of a groomer_package_list_row_layout tree.
    return (GroomerPackageListRowLayoutBinding)bind(component, view, R.layout.groomer_package_list_row_layout);
  }
}
