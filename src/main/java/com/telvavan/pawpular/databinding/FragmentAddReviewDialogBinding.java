/*
 * Holds final references to the five views of the fragment_add_review_dialog layout: a title, a
 * rating bar, a text input and two tappable text views. A subclass passes the views to the
 * protected constructor. The static inflate and bind overloads create or wrap the layout through
 * ViewDataBinding. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentAddReviewDialogBinding extends android.databinding.ViewDataBinding {

    /**
     * Typed TextView, not Button, as is btnReview, so only TextView methods are reachable without
     * a cast.
     */
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnReview;
    @NonNull
    public final android.widget.TextView rateTitle;
    /**
     * Built from the id ratingBar_review; reviewText and btnCancel likewise come from review_text
     * and btn_cancel.
     */
    @NonNull
    public final android.widget.RatingBar ratingBarReview;
    @NonNull
    public final android.widget.EditText reviewText;

    /**
     * Parameter order is alphabetical by field name; btnCancel and btnReview are both TextViews,
     * so swapping them still compiles.
     */
    protected FragmentAddReviewDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView btnCancel
        , android.widget.TextView btnReview
        , android.widget.TextView rateTitle
        , android.widget.RatingBar ratingBarReview
        , android.widget.EditText reviewText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnReview = btnReview;
        this.rateTitle = rateTitle;
        this.ratingBarReview = ratingBarReview;
        this.reviewText = reviewText;
    }
    /**
     * Forwards with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentAddReviewDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.fragment_add_review_dialog via inflateInternal; the cast throws
     * ClassCastException if another binding type comes back.
     */
    @NonNull
    @Deprecated
    public static FragmentAddReviewDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAddReviewDialogBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.fragment_add_review_dialog, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the root comes back detached.
     */
    @NonNull
    public static FragmentAddReviewDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddReviewDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentAddReviewDialogBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.fragment_add_review_dialog, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated fragment_add_review_dialog tree; the result carries no non-null
     * annotation.
     */
    public static FragmentAddReviewDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAddReviewDialogBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentAddReviewDialogBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.telvavan.pawpular.R.layout.fragment_add_review_dialog);
    }

}
