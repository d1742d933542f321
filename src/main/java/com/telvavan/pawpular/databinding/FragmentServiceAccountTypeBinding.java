/*
 * Gives typed access to the nine views of the service account type layout: the back button,
 * background and logo images, the start, skip, business and individual texts, and two LinearLayout
 * sections. It also builds bindings for that layout. The inflate overloads go through
 * inflateInternal with R.layout.fragment_service_account_type, and the bind overloads wrap an
 * already inflated view. The forms without a component use DataBindingUtil's default component.
 * Each result is cast to this type, so the layout must resolve to a subclass of it.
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

public abstract class FragmentServiceAccountTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView letsStart;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llWelcomeText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvIndividual;

  /**
   * A subclass hands in the nine views in this order. Several share a type, such as the two
   * ImageViews, two LinearLayouts and four TextViews, so a swapped argument still compiles but
   * binds the wrong view to a field.
   */
  protected FragmentServiceAccountTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backBtn, ImageView bg, TextView letsStart,
      LinearLayout llDetail, LinearLayout llWelcomeText, ImageView logo, TextView skip,
      TextView tvBusiness, TextView tvIndividual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bg = bg;
    this.letsStart = letsStart;
    this.llDetail = llDetail;
    this.llWelcomeText = llWelcomeText;
    this.logo = logo;
    this.skip = skip;
    this.tvBusiness = tvBusiness;
    this.tvIndividual = tvIndividual;
  }

  @NonNull
  public static FragmentServiceAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. With false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null by its annotation, and the shorter overloads pass the default
    // here.
    return (FragmentServiceAccountTypeBinding)inflateInternal(inflater, R.layout.fragment_service_account_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned view to a container.
    return (FragmentServiceAccountTypeBinding)inflateInternal(inflater, R.layout.fragment_service_account_type, null, false, component);
  }

  public static FragmentServiceAccountTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceAccountTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // If view comes from another layout, bind yields a different binding type and this cast throws
    // ClassCastException.
    return (FragmentServiceAccountTypeBinding)bind(component, view, R.layout.fragment_service_account_type);
  }
}
