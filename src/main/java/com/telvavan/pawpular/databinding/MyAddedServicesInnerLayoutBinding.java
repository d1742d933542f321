/*
 * Gives typed access to the remove icon and the two text views of the
 * my_added_services_inner_layout layout, plus static factories that inflate or attach a binding
 * for it. The non-deprecated inflate and bind overloads delegate to the deprecated ones with
 * DataBindingUtil's default component, and those pass the layout id to the library. The concrete
 * subclass supplies the views it found in the tree.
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
 * Binding for the my_added_services_inner_layout layout.
 */
public abstract class MyAddedServicesInnerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView removeService;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvWeightName;

  /**
   * The fields are final, so a binding keeps the same three views for its whole life;
   * removeService is an ImageView, unlike the two TextViews.
   */
  protected MyAddedServicesInnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView removeService,
      android.widget.TextView tvPrice,
      android.widget.TextView tvWeightName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeService = removeService;
    this.tvPrice = tvPrice;
    this.tvWeightName = tvWeightName;
  }

  @NonNull
  public static MyAddedServicesInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyAddedServicesInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyAddedServicesInnerLayoutBinding>inflateInternal(inflater, R.layout.my_added_services_inner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyAddedServicesInnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyAddedServicesInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller is
    // responsible for adding it.
    return ViewDataBinding.<MyAddedServicesInnerLayoutBinding>inflateInternal(inflater, R.layout.my_added_services_inner_layout, null, false, component);
  }

  public static MyAddedServicesInnerLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyAddedServicesInnerLayoutBinding bind(View view, @Nullable Object component) {
    // The library's bind result is cast to this type, so the view must come from
    // my_added_services_inner_layout.
    return (MyAddedServicesInnerLayoutBinding)bind(component, view, R.layout.my_added_services_inner_layout);
  }
}
