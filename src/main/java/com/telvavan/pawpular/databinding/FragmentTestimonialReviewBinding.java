/*
 * Gives typed access to the fragment_testimonial_review layout's textUrl, tvCopyLink and
 * tvShareLink text views, and creates such a binding by inflating the layout or by binding a view
 * already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their counterparts, which hand
 * R.layout.fragment_testimonial_review to ViewDataBinding. The three view fields are final, so
 * they always refer to the views the binding was built with.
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
 * Binding for the fragment_testimonial_review layout.
 */
public abstract class FragmentTestimonialReviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textUrl;

  @NonNull
  public final android.widget.TextView tvCopyLink;

  @NonNull
  public final android.widget.TextView tvShareLink;

  /**
   * A subclass supplies the three views in the order textUrl, tvCopyLink, tvShareLink, already
   * located in the inflated layout, and they are stored without lookup.
   */
  protected FragmentTestimonialReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textUrl,
      android.widget.TextView tvCopyLink,
      android.widget.TextView tvShareLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textUrl = textUrl;
    this.tvCopyLink = tvCopyLink;
    this.tvShareLink = tvShareLink;
  }

  @NonNull
  public static FragmentTestimonialReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; for example inflate(inflater, parent, false) returns a
    // binding whose view is not yet in parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestimonialReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters and receives the new view only when attachToRoot is true.
    return ViewDataBinding.<FragmentTestimonialReviewBinding>inflateInternal(inflater, R.layout.fragment_testimonial_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestimonialReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestimonialReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the view detached and without parent layout parameters.
    return ViewDataBinding.<FragmentTestimonialReviewBinding>inflateInternal(inflater, R.layout.fragment_testimonial_review, null, false, component);
  }

  public static FragmentTestimonialReviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestimonialReviewBinding bind(View view, @Nullable Object component) {
    // Binds an existing view using the fragment_testimonial_review layout id, and the cast assumes
    // that the binding returned is of this type.
    return (FragmentTestimonialReviewBinding)bind(component, view, R.layout.fragment_testimonial_review);
  }
}
