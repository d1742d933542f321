/*
 * Exposes the views of service_fragment as typed final fields, including several app-specific
 * widgets and the binding of an included server_error_layout. It also provides the static inflate
 * and bind overloads for the layout. Each overload passes R.layout.service_fragment to the data
 * binding runtime, with DataBindingUtil.getDefaultComponent() as the fallback component. The
 * concrete subclass finds the views and passes them to the constructor in field order. The
 * constructor then links the included binding to this one.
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
 * Binding for the service_fragment layout.
 */
public abstract class ServiceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView badgesText;

  /**
   * Typed only as a plain View, so callers must cast it before using any widget-specific API.
   */
  @NonNull
  public final android.view.View bookedServices;

  @NonNull
  public final android.widget.FrameLayout content;

  /**
   * Typed as the app's AutoScrollViewPager from the services adapter package, not as a standard
   * ViewPager.
   */
  @NonNull
  public final com.telvavan.pawpular.ui.adapter.services.AutoScrollViewPager filter;

  @NonNull
  public final android.widget.FrameLayout llBecomeService;

  @NonNull
  public final android.widget.LinearLayout llPersonalizeService;

  /**
   * Not a view: this is the whole binding of the included server_error_layout, so its ibRetry and
   * llServerError are reached through this field.
   */
  @NonNull
  public final com.telvavan.pawpular.databinding.ServerErrorLayoutBinding llServerErrorView;

  @NonNull
  public final android.support.v7.widget.RecyclerView recylerView;

  @NonNull
  public final android.widget.RelativeLayout rlFilterSort;

  @NonNull
  public final android.widget.ImageButton sort;

  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swipeLayout;

  /**
   * Typed as the app's MinWidthTabLayout widget.
   */
  @NonNull
  public final com.telvavan.pawpular.ui.widget.MinWidthTabLayout tabs;

  @NonNull
  public final android.widget.TextView tvPersonalizeService;

  @NonNull
  public final android.support.v4.view.ViewPager viewpager;

  /**
   * Takes fourteen arguments in the same alphabetical order as the fields; a subclass that passes
   * them in another order would put views into the wrong fields.
   */
  protected ServiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView badgesText,
      android.view.View bookedServices,
      android.widget.FrameLayout content,
      com.telvavan.pawpular.ui.adapter.services.AutoScrollViewPager filter,
      android.widget.FrameLayout llBecomeService,
      android.widget.LinearLayout llPersonalizeService,
      com.telvavan.pawpular.databinding.ServerErrorLayoutBinding llServerErrorView,
      android.support.v7.widget.RecyclerView recylerView,
      android.widget.RelativeLayout rlFilterSort,
      android.widget.ImageButton sort,
      android.support.v4.widget.SwipeRefreshLayout swipeLayout,
      com.telvavan.pawpular.ui.widget.MinWidthTabLayout tabs,
      android.widget.TextView tvPersonalizeService,
      android.support.v4.view.ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgesText = badgesText;
    this.bookedServices = bookedServices;
    this.content = content;
    this.filter = filter;
    this.llBecomeService = llBecomeService;
    this.llPersonalizeService = llPersonalizeService;
    this.llServerErrorView = llServerErrorView;
    // Registers the included binding as a child of this one, so rebind requests from the included
    // layout go through this parent binding.
    setContainedBinding(this.llServerErrorView);
    this.recylerView = recylerView;
    this.rlFilterSort = rlFilterSort;
    this.sort = sort;
    this.swipeLayout = swipeLayout;
    this.tabs = tabs;
    this.tvPersonalizeService = tvPersonalizeService;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; the fragment's view is returned
    // detached.
    return ViewDataBinding.<ServiceFragmentBinding>inflateInternal(inflater, R.layout.service_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no parent layout parameters until the caller adds
    // it.
    return ViewDataBinding.<ServiceFragmentBinding>inflateInternal(inflater, R.layout.service_fragment, null, false, component);
  }

  public static ServiceFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceFragmentBinding bind(View view, @Nullable Object component) {
    // Looks up the binding for an already inflated service_fragment view by layout id and casts it
    // to this type.
    return (ServiceFragmentBinding)bind(component, view, R.layout.service_fragment);
  }
}
