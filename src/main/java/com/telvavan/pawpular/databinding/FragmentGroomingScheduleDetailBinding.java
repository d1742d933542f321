/*
 * Typed entry point for the fragment_grooming_schedule_detail layout that exposes no views, only
 * the ViewDataBinding base and static factories. Each short inflate or bind overload fetches
 * DataBindingUtil's default component and forwards it to the overload that takes an explicit
 * component. That overload passes R.layout.fragment_grooming_schedule_detail to ViewDataBinding's
 * inflateInternal or bind and casts the result to this type.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;

public abstract class FragmentGroomingScheduleDetailBinding extends ViewDataBinding {
  /**
   * localFieldCount sizes the base class's table of observed objects;
   * FragmentGroomingScheduleDetailBindingImpl passes 0 because it observes nothing.
   */
  protected FragmentGroomingScheduleDetailBinding(Object bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static FragmentGroomingScheduleDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The inflated layout is added to root only when attachToRoot is true; the default component
    // is filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingScheduleDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentGroomingScheduleDetailBinding>inflateInternal(inflater, R.layout.fragment_grooming_schedule_detail, root, attachToRoot, bindingComponent);
  }

  public static FragmentGroomingScheduleDetailBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the resulting tree is never attached to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingScheduleDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FragmentGroomingScheduleDetailBinding>inflateInternal(inflater, R.layout.fragment_grooming_schedule_detail, null, false, bindingComponent);
  }

  public static FragmentGroomingScheduleDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingScheduleDetailBinding bind(View view, Object bindingComponent) {
    // The layout id lets the base look up which binding class to create for view before the cast.
    return (FragmentGroomingScheduleDetailBinding)bind(bindingComponent, view, R.layout.fragment_grooming_schedule_detail);
  }
}
