/*
 * Exposes the five id-bearing views of the services_options_row_layout_new_design layout,
 * including a CardView and two ImageViews, and offers static factories to build or wrap it.
 * Callers normally use the non-deprecated inflate and bind overloads. These fill in
 * DataBindingUtil's default component and delegate to deprecated overloads, which call
 * ViewDataBinding with R.layout.services_options_row_layout_new_design. A subclass finds the views
 * and stores them through the protected constructor.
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
 * Binding for the services_options_row_layout_new_design layout.
 */
public abstract class ServicesOptionsRowLayoutNewDesignBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.LinearLayout linear;

  @NonNull
  public final android.widget.ImageView selImg;

  @NonNull
  public final android.support.v7.widget.CardView serviceCategory;

  @NonNull
  public final android.widget.TextView servicenameTextView;

  /**
   * Stores the views exactly as the subclass passes them, in declared order; _localFieldCount
   * tells ViewDataBinding how many observed fields to track.
   */
  protected ServicesOptionsRowLayoutNewDesignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageView,
      android.widget.LinearLayout linear,
      android.widget.ImageView selImg,
      android.support.v7.widget.CardView serviceCategory,
      android.widget.TextView servicenameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linear = linear;
    this.selImg = selImg;
    this.serviceCategory = serviceCategory;
    this.servicenameTextView = servicenameTextView;
  }

  /**
   * Attaches the new row to root only when attachToRoot is true; with a null root no parent layout
   * parameters are resolved.
   */
  @NonNull
  public static ServicesOptionsRowLayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServicesOptionsRowLayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id keeps this factory bound to services_options_row_layout_new_design;
    // inflateInternal goes through DataBindingUtil.inflate, and the generic call types the result
    // as this class.
    return ViewDataBinding.<ServicesOptionsRowLayoutNewDesignBinding>inflateInternal(inflater, R.layout.services_options_row_layout_new_design, root, attachToRoot, component);
  }

  /**
   * Returns a tree with no parent, which the caller must insert into a container.
   */
  @NonNull
  public static ServicesOptionsRowLayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServicesOptionsRowLayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot make this the detached variant behind the one-argument
    // overload.
    return ViewDataBinding.<ServicesOptionsRowLayoutNewDesignBinding>inflateInternal(inflater, R.layout.services_options_row_layout_new_design, null, false, component);
  }

  public static ServicesOptionsRowLayoutNewDesignBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServicesOptionsRowLayoutNewDesignBinding bind(View view, @Nullable Object component) {
    // The cast requires the view to be this layout's root; another layout's root would return a
    // binding of a different type.
    return (ServicesOptionsRowLayoutNewDesignBinding)bind(component, view, R.layout.services_options_row_layout_new_design);
  }
}
