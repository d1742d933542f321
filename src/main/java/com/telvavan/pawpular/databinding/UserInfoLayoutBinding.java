/*
 * Base type for the user-info layout binding, holding the frame root and three child views as
 * final fields. Its static factories either inflate R.layout.user_info_layout or bind an existing
 * view of that layout. Each short factory fills in DataBindingUtil's default component and
 * forwards to the deprecated overload that takes a component explicitly.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class UserInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout llUserName;
    @NonNull
    public final TextView tvDisplayName;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final ImageView userImage;
    /**
     * _localFieldCount is the number of observable fields the binding watches;
     * UserInfoLayoutBindingImpl passes 0.
     */
    protected UserInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout llUserName, TextView tvDisplayName, TextView tvUsername, ImageView userImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llUserName = llUserName;
        this.tvDisplayName = tvDisplayName;
        this.tvUsername = tvUsername;
        this.userImage = userImage;
    }
    @NonNull
    public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent may be null; attachToRoot decides whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (UserInfoLayoutBinding)ViewDataBinding.<UserInfoLayoutBinding>inflateInternal(inflater, R.layout.user_info_layout, root, attachToRoot, component);
    }
    @NonNull
    public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is inflated detached and is not added anywhere.
        return (UserInfoLayoutBinding)ViewDataBinding.<UserInfoLayoutBinding>inflateInternal(inflater, R.layout.user_info_layout, null, false, component);
    }
    @NonNull
    public static UserInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from user_info_layout; the cast assumes
        // the view came from that layout.
        return (UserInfoLayoutBinding)bind(component, view, R.layout.user_info_layout);
    }
}
