/*
 * Exposes each id-bearing view of service_provide_booking_list_row_layout as a public final field
 * and offers static factories that inflate that layout or bind an existing view. A subclass fills
 * the fields exactly once through the protected constructor, in the fixed order of its parameters.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * overloads that take one. Those call into ViewDataBinding with this layout's resource id and cast
 * the result back to this type.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * service_provide_booking_list_row_layout.xml
 *
 */
public abstract class ServiceProvideBookingListRowLayoutBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout acceptButton;
    public final com.telvavan.pawpular.ui.widget.TypefaceTextView acceptButtonTextView;
    public final android.view.View acceptDeclineDevider;
    public final android.widget.LinearLayout acceptDeclineLayout;
    public final android.widget.ImageView ivAssignedUser;
    public final android.widget.LinearLayout linear;
    public final android.widget.LinearLayout llDateAndAssignMent;
    /**
     * A widget type from the app's ui.widget package. The subclass casts the mapped view to this
     * type, so the view declared in the layout must be of this class or a subclass of it,
     * otherwise the cast fails when binding.
     */
    public final com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar;
    public final android.widget.FrameLayout rejectButton;
    public final com.telvavan.pawpular.ui.widget.TypefaceTextView rejectButtonTextView;
    public final android.widget.LinearLayout relativeLayout;
    public final com.telvavan.pawpular.ui.widget.TypefaceTextView tvDEscription;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDistance;
    public final android.widget.TextView tvReviewCount;
    public final android.widget.TextView tvServiceHead;
    public final android.widget.TextView tvServiceName;
    public final android.widget.TextView tvStatus;
    /**
     * Like acceptButtonTextView, rejectButtonTextView and tvDEscription, this field is typed as
     * TypefaceTextView. Its layout view must therefore be of that type, not a plain TextView.
     */
    public final com.telvavan.pawpular.ui.widget.TypefaceTextView tvUsername;
    public final android.widget.ImageView userImage;
    /**
     * view and view1 are held as plain View, so only View methods are available on them without a
     * cast.
     */
    public final android.view.View view;
    public final android.view.View view1;
    /**
     * Parameters are ordered by field name in character order; that is why tvDEscription comes
     * before tvDate. The subclass must pass its casts in exactly this order. _localFieldCount
     * tells ViewDataBinding how many observed fields to track.
     */
    protected ServiceProvideBookingListRowLayoutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout acceptButton
        , com.telvavan.pawpular.ui.widget.TypefaceTextView acceptButtonTextView
        , android.view.View acceptDeclineDevider
        , android.widget.LinearLayout acceptDeclineLayout
        , android.widget.ImageView ivAssignedUser
        , android.widget.LinearLayout linear
        , android.widget.LinearLayout llDateAndAssignMent
        , com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar
        , android.widget.FrameLayout rejectButton
        , com.telvavan.pawpular.ui.widget.TypefaceTextView rejectButtonTextView
        , android.widget.LinearLayout relativeLayout
        , com.telvavan.pawpular.ui.widget.TypefaceTextView tvDEscription
        , android.widget.TextView tvDate
        , android.widget.TextView tvDistance
        , android.widget.TextView tvReviewCount
        , android.widget.TextView tvServiceHead
        , android.widget.TextView tvServiceName
        , android.widget.TextView tvStatus
        , com.telvavan.pawpular.ui.widget.TypefaceTextView tvUsername
        , android.widget.ImageView userImage
        , android.view.View view
        , android.view.View view1
    ) {
        // The superclass must be set up before the final view fields are assigned, and each field
        // is assigned only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.acceptButtonTextView = acceptButtonTextView;
        this.acceptDeclineDevider = acceptDeclineDevider;
        this.acceptDeclineLayout = acceptDeclineLayout;
        this.ivAssignedUser = ivAssignedUser;
        this.linear = linear;
        this.llDateAndAssignMent = llDateAndAssignMent;
        this.ratingBar = ratingBar;
        this.rejectButton = rejectButton;
        this.rejectButtonTextView = rejectButtonTextView;
        this.relativeLayout = relativeLayout;
        this.tvDEscription = tvDEscription;
        this.tvDate = tvDate;
        this.tvDistance = tvDistance;
        this.tvReviewCount = tvReviewCount;
        this.tvServiceHead = tvServiceHead;
        this.tvServiceName = tvServiceName;
        this.tvStatus = tvStatus;
        this.tvUsername = tvUsername;
        this.userImage = userImage;
        this.view = view;
        this.view1 = view1;
    }
    /**
     * Uses the default component; root and attachToRoot are passed through unchanged.
     */
    @NonNull
    public static ServiceProvideBookingListRowLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.service_provide_booking_list_row_layout, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ServiceProvideBookingListRowLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by resource id, adding it to root only when
        // attachToRoot is true. The cast relies on that layout producing a binding of this type.
        return (ServiceProvideBookingListRowLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.service_provide_booking_list_row_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ServiceProvideBookingListRowLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.service_provide_booking_list_row_layout, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ServiceProvideBookingListRowLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Because root is null and attachToRoot is false, the inflated view has no parent, and the
        // caller must add getRoot() to a container itself.
        return (ServiceProvideBookingListRowLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.service_provide_booking_list_row_layout, null, false, component);
    }
    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ServiceProvideBookingListRowLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ServiceProvideBookingListRowLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of service_provide_booking_list_row_layout for the cast to
        // this type to hold.
        return (ServiceProvideBookingListRowLayoutBinding)bind(component, view, com.telvavan.pawpular.R.layout.service_provide_booking_list_row_layout);
    }
}
