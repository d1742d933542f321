/*
 * Gives typed access to the five views of the layout_servicelist_adapter layout: two ImageViews, a
 * LinearLayout, a FrameLayout and a TextView, all stored as final fields by the protected
 * constructor. The inflate overloads create the tree through ViewDataBinding.inflateInternal with
 * this layout's id. bind wraps a tree that is already inflated. Overloads without a component
 * argument fill it in from DataBindingUtil.getDefaultComponent(), and the library chooses the
 * concrete binding class from the layout id.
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
 * Binding for the layout_servicelist_adapter layout.
 */
public abstract class LayoutServicelistAdapterBinding extends ViewDataBinding {
  /**
   * Assigned once from the view the subclass resolves for this id.
   */
  @NonNull
  public final android.widget.ImageView imageView;

  /**
   * Typed as LinearLayout, so the layout's view with this id must be one, or the subclass's cast
   * fails.
   */
  @NonNull
  public final android.widget.LinearLayout linear;

  /**
   * A second ImageView, kept apart from imageView by its own id.
   */
  @NonNull
  public final android.widget.ImageView selImg;

  /**
   * The FrameLayout reached by this id; like the other fields it is final and set before any
   * binding pass.
   */
  @NonNull
  public final android.widget.FrameLayout serviceCategory;

  /**
   * The TextView field, set once with the others.
   */
  @NonNull
  public final android.widget.TextView servicenameTextView;

  /**
   * The five views must be passed in this order; swapping two of the same type would compile but
   * leave the fields pointing at the wrong views.
   */
  protected LayoutServicelistAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageView,
      android.widget.LinearLayout linear,
      android.widget.ImageView selImg,
      android.widget.FrameLayout serviceCategory,
      android.widget.TextView servicenameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linear = linear;
    this.selImg = selImg;
    this.serviceCategory = serviceCategory;
    this.servicenameTextView = servicenameTextView;
  }

  @NonNull
  public static LayoutServicelistAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutServicelistAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false only uses root's layout params.
    return ViewDataBinding.<LayoutServicelistAdapterBinding>inflateInternal(inflater, R.layout.layout_servicelist_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutServicelistAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutServicelistAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller adds the returned root.
    return ViewDataBinding.<LayoutServicelistAdapterBinding>inflateInternal(inflater, R.layout.layout_servicelist_adapter, null, false, component);
  }

  public static LayoutServicelistAdapterBinding bind(View view) {
    // Uses the default component, as the no-component inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutServicelistAdapterBinding bind(View view, @Nullable Object component) {
    // The cast holds only for the root of a layout_servicelist_adapter tree.
    return (LayoutServicelistAdapterBinding)bind(component, view, R.layout.layout_servicelist_adapter);
  }
}
