/*
 * Holds typed references to five views of R.layout.fragment_business_thanks and offers static
 * factories that inflate the layout or bind a view tree already built from it. The factories
 * without a component argument pass DataBindingUtil.getDefaultComponent() to their deprecated
 * overloads. Those overloads call the ViewDataBinding base helpers with this layout id and cast
 * the result to this type. The fields are final and set once by the protected constructor.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentBusinessThanksBinding extends android.databinding.ViewDataBinding {
  /**
   * An ImageButton rather than a plain Button, so callers set its image, not text.
   */
  @NonNull
  public final ImageButton backBtn;

  /**
   * A LinearLayout despite its fl prefix; casting it to FrameLayout would throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout flSetupService;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvSetupService;

  /**
   * A subclass must pass the five views in this exact order, with backBtn first and tvSetupService
   * last, matching the fields.
   */
  protected FragmentBusinessThanksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backBtn, LinearLayout flSetupService, ImageView logo,
      TextView tvAbout, TextView tvSetupService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.flSetupService = flSetupService;
    this.logo = logo;
    this.tvAbout = tvAbout;
    this.tvSetupService = tvSetupService;
  }

  @NonNull
  public static FragmentBusinessThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the inflated tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentBusinessThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBusinessThanksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_business_thanks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentBusinessThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a parentless tree that the caller must add to a container.
    return (FragmentBusinessThanksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_business_thanks, null, false, component);
  }

  public static FragmentBusinessThanksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentBusinessThanksBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing tree; the cast only holds for a view inflated from
    // R.layout.fragment_business_thanks.
    return (FragmentBusinessThanksBinding)bind(component, view, R.layout.fragment_business_thanks);
  }
}
