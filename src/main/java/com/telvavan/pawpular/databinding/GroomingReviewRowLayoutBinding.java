/*
 * Inflates or binds the grooming_review_row_layout resource and exposes thirteen of its views as
 * public final fields. These are the user image and name, a CustomRatingBar, the review text, a
 * more button, an edit and delete row, and reply rows with their texts. The protected constructor
 * assigns every field once, from views the implementation casts out of its mapped array. All
 * inflate and bind overloads pass this layout's id to inflateInternal or the protected base bind,
 * and use DataBindingUtil's default component when none is given.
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
 * Binding for the grooming_review_row_layout layout.
 */
public abstract class GroomingReviewRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton ibMore;

  @NonNull
  public final android.widget.ImageView ivUserImage;

  /**
   * Holds the tvEdit and tvDelete texts only if the layout nests them there. This binding just
   * keeps the reference.
   */
  @NonNull
  public final android.widget.LinearLayout llEditDelete;

  @NonNull
  public final android.widget.LinearLayout llReply;

  /**
   * Distinct from llReply. Both are LinearLayouts, so confusing them compiles without error.
   */
  @NonNull
  public final android.widget.LinearLayout llreplyReview;

  @NonNull
  public final android.widget.TextView name;

  /**
   * Declared as the app's CustomRatingBar, so the view with id ratingBar must be that class or the
   * implementation's cast fails.
   */
  @NonNull
  public final com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar;

  @NonNull
  public final android.widget.TextView reply;

  @NonNull
  public final android.widget.TextView replyReview;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvReview;

  @NonNull
  public final android.widget.TextView tvUserName;

  /**
   * Thirteen views in assignment order. With seven TextViews and three LinearLayouts among them,
   * putting two same-type arguments in the wrong order would compile and silently bind the wrong
   * views.
   */
  protected GroomingReviewRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton ibMore,
      android.widget.ImageView ivUserImage,
      android.widget.LinearLayout llEditDelete,
      android.widget.LinearLayout llReply,
      android.widget.LinearLayout llreplyReview,
      android.widget.TextView name,
      com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar,
      android.widget.TextView reply,
      android.widget.TextView replyReview,
      android.widget.TextView tvDelete,
      android.widget.TextView tvEdit,
      android.widget.TextView tvReview,
      android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibMore = ibMore;
    this.ivUserImage = ivUserImage;
    this.llEditDelete = llEditDelete;
    this.llReply = llReply;
    this.llreplyReview = llreplyReview;
    this.name = name;
    this.ratingBar = ratingBar;
    this.reply = reply;
    this.replyReview = replyReview;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvReview = tvReview;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static GroomingReviewRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and then follows the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingReviewRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. The binding is returned
    // either way.
    return ViewDataBinding.<GroomingReviewRowLayoutBinding>inflateInternal(inflater, R.layout.grooming_review_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroomingReviewRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroomingReviewRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned detached.
    return ViewDataBinding.<GroomingReviewRowLayoutBinding>inflateInternal(inflater, R.layout.grooming_review_row_layout, null, false, component);
  }

  public static GroomingReviewRowLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroomingReviewRowLayoutBinding bind(View view, @Nullable Object component) {
    // The cast holds only when the view is the root of this layout.
    return (GroomingReviewRowLayoutBinding)bind(component, view, R.layout.grooming_review_row_layout);
  }
}
