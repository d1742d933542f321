/*
 * Gives typed access to the layout_preview_business_time_slot layout, exposing its time TextView.
 * Each inflate overload calls ViewDataBinding.inflateInternal with this layout's resource id. bind
 * wraps a tree that is already inflated and casts the result to this type. The overloads without a
 * component argument fill it in from DataBindingUtil.getDefaultComponent(), so the deprecated ones
 * differ only by taking it explicitly.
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
 * Binding for the layout_preview_business_time_slot layout.
 */
public abstract class LayoutPreviewBusinessTimeSlotBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass resolved; final, so it always
   * points at that view.
   */
  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * The local field count goes straight to ViewDataBinding; the single view follows it.
   */
  protected LayoutPreviewBusinessTimeSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutPreviewBusinessTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPreviewBusinessTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout params.
    return ViewDataBinding.<LayoutPreviewBusinessTimeSlotBinding>inflateInternal(inflater, R.layout.layout_preview_business_time_slot, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPreviewBusinessTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPreviewBusinessTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller must add the returned view itself.
    return ViewDataBinding.<LayoutPreviewBusinessTimeSlotBinding>inflateInternal(inflater, R.layout.layout_preview_business_time_slot, null, false, component);
  }

  public static LayoutPreviewBusinessTimeSlotBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPreviewBusinessTimeSlotBinding bind(View view, @Nullable Object component) {
    // The view has to be the root of this layout, or the cast fails.
    return (LayoutPreviewBusinessTimeSlotBinding)bind(component, view, R.layout.layout_preview_business_time_slot);
  }
}
