/*
 * Exposes the seven id-bearing views of the service_select_pets_rows layout as final fields and
 * offers static factories that either inflate the layout or wrap a root that already exists. The
 * non-deprecated inflate and bind overloads fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * bind with R.layout.service_select_pets_rows. A subclass locates the views and hands them in
 * through the protected constructor.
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
 * Binding for the service_select_pets_rows layout.
 */
public abstract class ServiceSelectPetsRowsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flMain;

  @NonNull
  public final android.widget.FrameLayout flPetInfo;

  @NonNull
  public final android.widget.LinearLayout llAddPet;

  @NonNull
  public final android.widget.TextView petName;

  @NonNull
  public final android.widget.TextView petWeight;

  @NonNull
  public final android.widget.ImageView postImage;

  @NonNull
  public final android.widget.ImageView selectPetIcon;

  /**
   * Receives views the subclass has already found, in the order declared here; _localFieldCount
   * goes to ViewDataBinding, which sizes its observed-field tracking from it.
   */
  protected ServiceSelectPetsRowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flMain,
      android.widget.FrameLayout flPetInfo,
      android.widget.LinearLayout llAddPet,
      android.widget.TextView petName,
      android.widget.TextView petWeight,
      android.widget.ImageView postImage,
      android.widget.ImageView selectPetIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMain = flMain;
    this.flPetInfo = flPetInfo;
    this.llAddPet = llAddPet;
    this.petName = petName;
    this.petWeight = petWeight;
    this.postImage = postImage;
    this.selectPetIcon = selectPetIcon;
  }

  /**
   * Inflates into root but attaches only when attachToRoot is true; with a null root the row's own
   * layout parameters are not resolved against a parent.
   */
  @NonNull
  public static ServiceSelectPetsRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceSelectPetsRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what ties this factory to service_select_pets_rows;
    // inflateInternal goes through DataBindingUtil.inflate, and the generic call types the result
    // as this binding.
    return ViewDataBinding.<ServiceSelectPetsRowsBinding>inflateInternal(inflater, R.layout.service_select_pets_rows, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static ServiceSelectPetsRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceSelectPetsRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false makes this the detached form of the
    // three-argument overload.
    return ViewDataBinding.<ServiceSelectPetsRowsBinding>inflateInternal(inflater, R.layout.service_select_pets_rows, null, false, component);
  }

  public static ServiceSelectPetsRowsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceSelectPetsRowsBinding bind(View view, @Nullable Object component) {
    // The cast expects the view to be the root of service_select_pets_rows, since the binding
    // returned for another layout's root is a different type.
    return (ServiceSelectPetsRowsBinding)bind(component, view, R.layout.service_select_pets_rows);
  }
}
