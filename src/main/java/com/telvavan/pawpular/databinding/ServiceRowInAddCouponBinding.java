/*
 * Exposes the three views of service_row_in_add_coupon as public final fields, with llMain as the
 * root as the subclass passes it, and offers static factories that inflate the layout or bind an
 * existing view. The overloads without a component use DataBindingUtil's default component and
 * delegate to the ones that take a component, which call ViewDataBinding with this layout's
 * resource id and cast the result back.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * service_row_in_add_coupon.xml
 *
 */
public abstract class ServiceRowInAddCouponBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView ivServiceIcon;
    public final android.widget.LinearLayout llMain;
    public final android.widget.TextView tvServiceName;
    /**
     * Parameters are sorted by field name, and a subclass must pass its views in that order,
     * already cast.
     */
    protected ServiceRowInAddCouponBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView ivServiceIcon
        , android.widget.LinearLayout llMain
        , android.widget.TextView tvServiceName
    ) {
        // The superclass is set up first, then each final field is assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivServiceIcon = ivServiceIcon;
        this.llMain = llMain;
        this.tvServiceName = tvServiceName;
    }
    @NonNull
    public static ServiceRowInAddCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.service_row_in_add_coupon, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ServiceRowInAddCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is added to root only when attachToRoot is true.
        return (ServiceRowInAddCouponBinding)ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.service_row_in_add_coupon, root, attachToRoot, component);
    }
    @NonNull
    public static ServiceRowInAddCouponBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.service_row_in_add_coupon, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ServiceRowInAddCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the caller must add getRoot() to a container itself.
        return (ServiceRowInAddCouponBinding)ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.service_row_in_add_coupon, null, false, component);
    }
    public static ServiceRowInAddCouponBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ServiceRowInAddCouponBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of service_row_in_add_coupon for the cast to hold.
        return (ServiceRowInAddCouponBinding)bind(component, view, com.telvavan.pawpular.R.layout.service_row_in_add_coupon);
    }
}
