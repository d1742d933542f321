/*
 * Gives direct access to the TabLayout and ViewPager of the service_tab_fragment layout and
 * supplies static inflate and bind factories for it. The non-deprecated factories add
 * DataBindingUtil's default component and forward to the deprecated ones, which name
 * R.layout.service_tab_fragment in their calls to ViewDataBinding. A subclass locates both views
 * and passes them through the protected constructor.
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
 * Binding for the service_tab_fragment layout.
 */
public abstract class ServiceTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.support.design.widget.TabLayout tabLayout;

  @NonNull
  public final android.support.v4.view.ViewPager viewpager;

  /**
   * Receives the two views in declared order; _localFieldCount sets how many observed fields
   * ViewDataBinding tracks for this binding.
   */
  protected ServiceTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.design.widget.TabLayout tabLayout,
      android.support.v4.view.ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  /**
   * Attaches to root only when attachToRoot is true; a null root means no parent layout parameters
   * are applied.
   */
  @NonNull
  public static ServiceTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixing the layout id here ensures inflateInternal builds this layout and returns its binding
    // typed as ServiceTabFragmentBinding.
    return ViewDataBinding.<ServiceTabFragmentBinding>inflateInternal(inflater, R.layout.service_tab_fragment, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree that the caller must add to a container itself.
   */
  @NonNull
  public static ServiceTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives the unattached inflation used by the one-argument
    // overload.
    return ViewDataBinding.<ServiceTabFragmentBinding>inflateInternal(inflater, R.layout.service_tab_fragment, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout rather than inflating a new tree.
   */
  public static ServiceTabFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceTabFragmentBinding bind(View view, @Nullable Object component) {
    // The cast expects the root of service_tab_fragment; another layout's root yields a different
    // binding type.
    return (ServiceTabFragmentBinding)bind(component, view, R.layout.service_tab_fragment);
  }
}
