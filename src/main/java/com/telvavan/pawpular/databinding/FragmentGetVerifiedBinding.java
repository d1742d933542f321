/*
 * Exposes the get-verified layout's views as final fields and builds bindings through static
 * factories. The views are four FrameLayouts, four LinearLayouts, eight TextViews and one Button.
 * The overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones. Those pass R.layout.fragment_get_verified to
 * ViewDataBinding.inflateInternal or bind and cast the result. The fields are filled once by the
 * protected constructor, which a concrete subclass calls with the views it found.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentGetVerifiedBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flBgCheck;
    @NonNull
    public final FrameLayout flDocuments;
    @NonNull
    public final FrameLayout flOther;
    @NonNull
    public final FrameLayout flTestimonial;
    @NonNull
    public final LinearLayout llBgCheck;
    @NonNull
    public final LinearLayout llDocuments;
    @NonNull
    public final LinearLayout llOther;
    @NonNull
    public final LinearLayout llTestimonial;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final TextView tvBgCheck;
    @NonNull
    public final TextView tvDocuments;
    @NonNull
    public final TextView tvKnowMore;
    @NonNull
    public final TextView tvKnowMoreBgCheck;
    @NonNull
    public final TextView tvKnowMoreOther;
    @NonNull
    public final TextView tvKnowMoreTestimonial;
    @NonNull
    public final TextView tvOther;
    @NonNull
    public final TextView tvTestimonial;

    /**
     * The seventeen views arrive in the order the fields are declared. Four FrameLayouts, four
     * LinearLayouts and eight TextViews come in runs of one type, so a subclass that swaps two
     * neighbours still compiles and the order must be kept by hand.
     */
    protected FragmentGetVerifiedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flBgCheck
        , FrameLayout flDocuments
        , FrameLayout flOther
        , FrameLayout flTestimonial
        , LinearLayout llBgCheck
        , LinearLayout llDocuments
        , LinearLayout llOther
        , LinearLayout llTestimonial
        , Button nextButton
        , TextView tvBgCheck
        , TextView tvDocuments
        , TextView tvKnowMore
        , TextView tvKnowMoreBgCheck
        , TextView tvKnowMoreOther
        , TextView tvKnowMoreTestimonial
        , TextView tvOther
        , TextView tvTestimonial
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBgCheck = flBgCheck;
        this.flDocuments = flDocuments;
        this.flOther = flOther;
        this.flTestimonial = flTestimonial;
        this.llBgCheck = llBgCheck;
        this.llDocuments = llDocuments;
        this.llOther = llOther;
        this.llTestimonial = llTestimonial;
        this.nextButton = nextButton;
        this.tvBgCheck = tvBgCheck;
        this.tvDocuments = tvDocuments;
        this.tvKnowMore = tvKnowMore;
        this.tvKnowMoreBgCheck = tvKnowMoreBgCheck;
        this.tvKnowMoreOther = tvKnowMoreOther;
        this.tvKnowMoreTestimonial = tvKnowMoreTestimonial;
        this.tvOther = tvOther;
        this.tvTestimonial = tvTestimonial;
    }

    /**
     * Delegates to the four-argument form with the default component. root is marked non-null
     * here, although the delegate also accepts null.
     */
    @NonNull
    public static FragmentGetVerifiedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGetVerifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentGetVerifiedBinding)android.databinding.ViewDataBinding.<FragmentGetVerifiedBinding>inflateInternal(inflater, R.layout.fragment_get_verified, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGetVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless inflation: inflateInternal gets null and false, so the returned root is not
     * attached to any parent.
     */
    @NonNull
    @Deprecated
    public static FragmentGetVerifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentGetVerifiedBinding)android.databinding.ViewDataBinding.<FragmentGetVerifiedBinding>inflateInternal(inflater, R.layout.fragment_get_verified, null, false, bindingComponent);
    }
    public static FragmentGetVerifiedBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the view along with R.layout.fragment_get_verified to ViewDataBinding.bind and casts
     * the returned binding to this abstract type.
     */
    @Deprecated
    public static FragmentGetVerifiedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentGetVerifiedBinding)bind(bindingComponent, view, R.layout.fragment_get_verified);
    }
}
