/*
 * Exposes the id-bearing views of service_provider_layout as public final fields, plus the root,
 * which the subclass passes as frameLayout, and offers static factories that inflate the layout or
 * bind an existing view. The protected constructor assigns each field once, in parameter order.
 * The factory overloads without a component use DataBindingUtil's default component and delegate
 * to the ones that take a component, which call ViewDataBinding with this layout's resource id and
 * cast the result.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * service_provider_layout.xml
 *
 */
public abstract class ServiceProviderLayoutBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.LinearLayout nameView;
    public final android.widget.TextView noOfPhotots;
    /**
     * The mapped view must be a CustomRatingBar, because the subclass casts to this type.
     */
    public final com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar;
    public final android.widget.LinearLayout relativeLayout;
    public final android.widget.TextView tvPrice;
    public final android.widget.TextView tvReviews;
    public final android.widget.TextView tvUsername;
    /**
     * Typed as CircleImageView from the app's widget package, so the layout's view with this id
     * must be of that class.
     */
    public final com.telvavan.pawpular.ui.widget.CircleImageView userImage;
    public final android.widget.TextView userMiles;
    public final android.widget.ImageView verifiedIcon;
    /**
     * Parameters are sorted by field name. A subclass must pass its views in this order, each
     * already cast to the listed type.
     */
    protected ServiceProviderLayoutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView imageView
        , android.widget.LinearLayout nameView
        , android.widget.TextView noOfPhotots
        , com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar
        , android.widget.LinearLayout relativeLayout
        , android.widget.TextView tvPrice
        , android.widget.TextView tvReviews
        , android.widget.TextView tvUsername
        , com.telvavan.pawpular.ui.widget.CircleImageView userImage
        , android.widget.TextView userMiles
        , android.widget.ImageView verifiedIcon
    ) {
        // The superclass is set up first, then each final field is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.nameView = nameView;
        this.noOfPhotots = noOfPhotots;
        this.ratingBar = ratingBar;
        this.relativeLayout = relativeLayout;
        this.tvPrice = tvPrice;
        this.tvReviews = tvReviews;
        this.tvUsername = tvUsername;
        this.userImage = userImage;
        this.userMiles = userMiles;
        this.verifiedIcon = verifiedIcon;
    }
    /**
     * Uses the default component and passes root and attachToRoot through unchanged.
     */
    @NonNull
    public static ServiceProviderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.service_provider_layout, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ServiceProviderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true; the cast assumes this
        // layout produces a binding of this type.
        return (ServiceProviderLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.service_provider_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ServiceProviderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.service_provider_layout, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ServiceProviderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the caller must add getRoot() to a container
        // itself.
        return (ServiceProviderLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.service_provider_layout, null, false, component);
    }
    public static ServiceProviderLayoutBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ServiceProviderLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view passed must be the root of service_provider_layout for the cast to hold.
        return (ServiceProviderLayoutBinding)bind(component, view, com.telvavan.pawpular.R.layout.service_provider_layout);
    }
}
