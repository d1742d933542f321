/*
 * Exposes the eight named views of the grooming_adapter layout as final public fields. These
 * include a CustomRatingBar alongside frame, image and text views. Callers get an instance from
 * inflate, or from bind on an existing view. Each default-component overload delegates to a
 * deprecated overload that passes R.layout.grooming_adapter to the ViewDataBinding helpers and
 * casts the result. The protected constructor stores views that a subclass has already resolved.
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
 * Binding for the grooming_adapter layout.
 */
public abstract class GroomingAdapterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout frameLayout;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView noOfPhotots;

  @NonNull
  public final com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar;

  @NonNull
  public final android.widget.TextView tvReviews;

  @NonNull
  public final android.widget.TextView userMiles;

  @NonNull
  public final android.widget.TextView userName;

  @NonNull
  public final android.widget.ImageView userimage;

  /**
   * The parameter order is the contract with the subclass's casts. Because the pairs
   * imageView/userimage and userMiles/userName have matching types, a mismatch would compile and
   * silently swap views.
   */
  protected GroomingAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frameLayout,
      android.widget.ImageView imageView,
      android.widget.TextView noOfPhotots,
      com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar,
      android.widget.TextView tvReviews,
      android.widget.TextView userMiles,
      android.widget.TextView userName,
      android.widget.ImageView userimage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.noOfPhotots = noOfPhotots;
    this.ratingBar = ratingBar;
    this.tvReviews = tvReviews;
    this.userMiles = userMiles;
    this.userName = userName;
    this.userimage = userimage;
  }

  @NonNull
  public static GroomingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then the deprecated four-argument overload performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<GroomingAdapterBinding>inflateInternal(inflater, R.layout.grooming_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static GroomingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false attach returns a detached tree, and the caller must add getRoot()
    // to a parent.
    return ViewDataBinding.<GroomingAdapterBinding>inflateInternal(inflater, R.layout.grooming_adapter, null, false, component);
  }

  public static GroomingAdapterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomingAdapterBinding bind(View view, @Nullable Object component) {
    // The cast assumes view is the root of a grooming_adapter tree, since the layout id is passed
    // along so the helper produces that layout's binding.
    return (GroomingAdapterBinding)bind(component, view, R.layout.grooming_adapter);
  }
}
