/*
 * Holds the views of replay_review_layout as typed final fields and offers the static ways to get
 * a binding for that layout. Every inflate and bind overload ends in the data binding runtime with
 * R.layout.replay_review_layout, which picks the concrete binding class to build. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() instead. The constructor
 * only stores views that the concrete subclass has already found.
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
 * Binding for the replay_review_layout layout.
 */
public abstract class ReplayReviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnReview;

  @NonNull
  public final android.widget.EditText reviewText;

  /**
   * Stores the views the subclass found in the inflated tree; the local field count goes to the
   * base class unchanged.
   */
  protected ReplayReviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCancel,
      android.widget.Button btnReview,
      android.widget.EditText reviewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnReview = btnReview;
    this.reviewText = reviewText;
  }

  @NonNull
  public static ReplayReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplayReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the inflater sizes the new view with the
    // parent's layout parameters but does not add it to the parent.
    return ViewDataBinding.<ReplayReviewLayoutBinding>inflateInternal(inflater, R.layout.replay_review_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReplayReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplayReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout parameters and stays detached
    // until the caller adds it.
    return ViewDataBinding.<ReplayReviewLayoutBinding>inflateInternal(inflater, R.layout.replay_review_layout, null, false, component);
  }

  public static ReplayReviewLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplayReviewLayoutBinding bind(View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build over a view that is already
    // inflated; the result is cast to this type.
    return (ReplayReviewLayoutBinding)bind(component, view, R.layout.replay_review_layout);
  }
}
