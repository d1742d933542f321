/*
 * Gives callers direct access to the twelve views of one job_list_adapter entry and builds that
 * entry by inflating the layout or by wrapping an existing view. The overloads without a component
 * look up DataBindingUtil.getDefaultComponent() and forward to the overloads that accept one.
 * Those ask ViewDataBinding to inflate or bind R.layout.job_list_adapter. A subclass locates the
 * views and passes them to the protected constructor in a fixed order.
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
 * Binding for the job_list_adapter layout.
 */
public abstract class JobListAdapterBinding extends ViewDataBinding {
  /**
   * Every view field is public, final and set exactly once in the constructor.
   */
  @NonNull
  public final android.widget.ImageView assignImg;

  @NonNull
  public final android.widget.LinearLayout llAssign;

  @NonNull
  public final android.widget.LinearLayout llJoblist;

  /**
   * Typed as the app's CustomRatingBar rather than a framework widget, so the mapped view must be
   * that class.
   */
  @NonNull
  public final com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar;

  @NonNull
  public final android.widget.TextView serviceName;

  @NonNull
  public final android.widget.TextView status;

  /**
   * In the mapping this field receives the view whose id is team_name.
   */
  @NonNull
  public final android.widget.TextView teamName;

  @NonNull
  public final android.widget.TextView tvAssign;

  @NonNull
  public final android.widget.TextView tvReviews;

  @NonNull
  public final android.widget.TextView tvUsername;

  @NonNull
  public final android.widget.TextView upcomingDate;

  @NonNull
  public final android.widget.ImageView userImage;

  /**
   * The parameter order defines which mapped view becomes which field. _localFieldCount tells the
   * base class how many observable fields to watch.
   */
  protected JobListAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView assignImg,
      android.widget.LinearLayout llAssign,
      android.widget.LinearLayout llJoblist,
      com.telvavan.pawpular.ui.widget.CustomRatingBar ratingBar,
      android.widget.TextView serviceName,
      android.widget.TextView status,
      android.widget.TextView teamName,
      android.widget.TextView tvAssign,
      android.widget.TextView tvReviews,
      android.widget.TextView tvUsername,
      android.widget.TextView upcomingDate,
      android.widget.ImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignImg = assignImg;
    this.llAssign = llAssign;
    this.llJoblist = llJoblist;
    this.ratingBar = ratingBar;
    this.serviceName = serviceName;
    this.status = status;
    this.teamName = teamName;
    this.tvAssign = tvAssign;
    this.tvReviews = tvReviews;
    this.tvUsername = tvUsername;
    this.upcomingDate = upcomingDate;
    this.userImage = userImage;
  }

  @NonNull
  public static JobListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the caller adds the returned root; root only contributes layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the parentless variant, and both name
    // R.layout.job_list_adapter.
    return ViewDataBinding.<JobListAdapterBinding>inflateInternal(inflater, R.layout.job_list_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static JobListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<JobListAdapterBinding>inflateInternal(inflater, R.layout.job_list_adapter, null, false, component);
  }

  public static JobListAdapterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JobListAdapterBinding bind(View view, @Nullable Object component) {
    // Expects the root of an inflated job_list_adapter layout, and casts the base class's result
    // to this type.
    return (JobListAdapterBinding)bind(component, view, R.layout.job_list_adapter);
  }
}
