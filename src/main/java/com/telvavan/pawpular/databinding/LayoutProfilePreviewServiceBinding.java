/*
 * Gives typed access to the layout_profile_preview_service layout and its service TextView. The
 * static inflate methods call ViewDataBinding.inflateInternal with this layout's id, and bind
 * wraps a tree that is already inflated. In both cases the library creates the concrete binding
 * registered for that id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the layout_profile_preview_service layout.
 */
public abstract class LayoutProfilePreviewServiceBinding extends ViewDataBinding {
  /**
   * Set once from the view the subclass resolved and never changed.
   */
  @NonNull
  public final android.widget.TextView serviceText;

  /**
   * The single view parameter follows the count handed to ViewDataBinding.
   */
  protected LayoutProfilePreviewServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView serviceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceText = serviceText;
  }

  @NonNull
  public static LayoutProfilePreviewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfilePreviewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends layout params but the view is not added to it.
    return ViewDataBinding.<LayoutProfilePreviewServiceBinding>inflateInternal(inflater, R.layout.layout_profile_preview_service, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProfilePreviewServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfilePreviewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree; the caller has to add it to a parent.
    return ViewDataBinding.<LayoutProfilePreviewServiceBinding>inflateInternal(inflater, R.layout.layout_profile_preview_service, null, false, component);
  }

  public static LayoutProfilePreviewServiceBinding bind(View view) {
    // Passes the default component, matching the no-component inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProfilePreviewServiceBinding bind(View view, @Nullable Object component) {
    // The cast holds only when the view is the root of layout_profile_preview_service.
    return (LayoutProfilePreviewServiceBinding)bind(component, view, R.layout.layout_profile_preview_service);
  }
}
