/*
 * Base type for the viewed-row layout binding, exposing eleven child views as public final fields
 * so callers can reach them directly. The constructor only stores the views it is given; the
 * static inflate and bind factories are what resolve them. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Both
 * inflate paths and bind use R.layout.viewed_row_layout, so the view tree must come from that
 * layout.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

public abstract class ViewedRowLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView businessMask;
    @NonNull
    public final AppCompatImageView businessPic;
    @NonNull
    public final FrameLayout picLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlbusinessPic;
    @NonNull
    public final TypefaceTextView tvDisplayName;
    @NonNull
    public final TypefaceTextView tvFollowFollowing;
    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TypefaceTextView tvUsername;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final LinearLayout userview;
    /**
     * The views arrive in alphabetical field order rather than layout order.
     * ViewedRowLayoutBindingImpl passes each one from the array slot its id was mapped to, and
     * _localFieldCount, the number of observable fields watched, is 0 there.
     */
    protected ViewedRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView businessMask, AppCompatImageView businessPic, FrameLayout picLayout
        , ProgressBar progressBar, RelativeLayout rlbusinessPic, TypefaceTextView tvDisplayName
        , TypefaceTextView tvFollowFollowing, TextView tvInvite, TypefaceTextView tvUsername
        , ImageView userImage, LinearLayout userview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessMask = businessMask;
        this.businessPic = businessPic;
        this.picLayout = picLayout;
        this.progressBar = progressBar;
        this.rlbusinessPic = rlbusinessPic;
        this.tvDisplayName = tvDisplayName;
        this.tvFollowFollowing = tvFollowFollowing;
        this.tvInvite = tvInvite;
        this.tvUsername = tvUsername;
        this.userImage = userImage;
        this.userview = userview;
    }
    @NonNull
    public static ViewedRowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Short form of the three-argument inflate; attachToRoot decides whether the row is added
        // to the parent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewedRowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewedRowLayoutBinding)ViewDataBinding.<ViewedRowLayoutBinding>inflateInternal(inflater, R.layout.viewed_row_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ViewedRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the row detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewedRowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewedRowLayoutBinding)ViewDataBinding.<ViewedRowLayoutBinding>inflateInternal(inflater, R.layout.viewed_row_layout, null, false, component);
    }
    @NonNull
    public static ViewedRowLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated viewed_row_layout view; the cast assumes the view came from
        // that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewedRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewedRowLayoutBinding)bind(component, view, R.layout.viewed_row_layout);
    }
}
