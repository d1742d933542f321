/*
 * Inflates or binds the grooming_pets_adapter layout and exposes the pet's name and weight
 * TextViews and two ImageViews as public final fields. The protected constructor fills these once
 * from the implementation's mapped array. All inflate and bind overloads pass this layout's id
 * into inflateInternal or the protected base bind, and take DataBindingUtil's default component
 * when none is supplied.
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
 * Binding for the grooming_pets_adapter layout.
 */
public abstract class GroomingPetsAdapterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView petName;

  @NonNull
  public final android.widget.TextView petWeight;

  /**
   * Comes from slot 3 of the mapped array. The binding itself never loads an image into it.
   */
  @NonNull
  public final android.widget.ImageView postImage;

  @NonNull
  public final android.widget.ImageView selectPetIcon;

  /**
   * The order must match slots 1 to 4. There are two TextViews and two ImageViews, so swapping
   * either pair would still compile.
   */
  protected GroomingPetsAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView petName,
      android.widget.TextView petWeight,
      android.widget.ImageView postImage,
      android.widget.ImageView selectPetIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.petName = petName;
    this.petWeight = petWeight;
    this.postImage = postImage;
    this.selectPetIcon = selectPetIcon;
  }

  @NonNull
  public static GroomingPetsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and follows the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingPetsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and the binding is returned
    // in both cases.
    return ViewDataBinding.<GroomingPetsAdapterBinding>inflateInternal(inflater, R.layout.grooming_pets_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static GroomingPetsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingPetsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<GroomingPetsAdapterBinding>inflateInternal(inflater, R.layout.grooming_pets_adapter, null, false, component);
  }

  public static GroomingPetsAdapterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomingPetsAdapterBinding bind(View view, @Nullable Object component) {
    // The cast holds only for a view that is this layout's root.
    return (GroomingPetsAdapterBinding)bind(component, view, R.layout.grooming_pets_adapter);
  }
}
