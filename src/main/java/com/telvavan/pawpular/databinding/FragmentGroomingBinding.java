/*
 * Declares the typed holder for the fragment_grooming layout, whose views include a list, a
 * progress overlay, a refresh button and an included server-error layout exposed as its own
 * ServerErrorLayoutBinding. The static inflate and bind factories reach ViewDataBinding, which
 * builds the concrete binding; the overloads without a component use DataBindingUtil's default.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

public abstract class FragmentGroomingBinding extends ViewDataBinding {
  public final LinearLayout filter;

  public final FrameLayout flProgress;

  public final ImageButton ibRefresh;

  public final LinearLayout linear;

  /**
   * Unlike the other fields this holds a whole nested binding, so its views are reached through it
   * rather than directly.
   */
  public final ServerErrorLayoutBinding llServerErrorView;

  public final TypefaceTextView noRecordLayout;

  public final ProgressBar progressBarLoading;

  public final RecyclerView recyclerView;

  public final LinearLayout sort;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters follow field-name order; the subclass must match it exactly, since it passes the
   * nested binding in the same position.
   */
  protected FragmentGroomingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filter, FrameLayout flProgress, ImageButton ibRefresh, LinearLayout linear,
      ServerErrorLayoutBinding llServerErrorView, TypefaceTextView noRecordLayout,
      ProgressBar progressBarLoading, RecyclerView recyclerView, LinearLayout sort,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.flProgress = flProgress;
    this.ibRefresh = ibRefresh;
    this.linear = linear;
    this.llServerErrorView = llServerErrorView;
    // Registers the nested binding with the base class so that lifecycle and rebinds can be passed
    // on to it.
    setContainedBinding(this.llServerErrorView);
    this.noRecordLayout = noRecordLayout;
    this.progressBarLoading = progressBarLoading;
    this.recyclerView = recyclerView;
    this.sort = sort;
    this.swipeRefresh = swipeRefresh;
  }

  public static FragmentGroomingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated layout joins root; otherwise root only supplies layout
    // parameters.
    return (FragmentGroomingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_grooming, root, attachToRoot, component);
  }

  public static FragmentGroomingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent, so the root is unattached and gets no container layout parameters.
    return (FragmentGroomingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_grooming, null, false, component);
  }

  public static FragmentGroomingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingBinding bind(View view, Object component) {
    // Binds an existing fragment_grooming root instead of inflating a new one.
    return (FragmentGroomingBinding)bind(component, view, R.layout.fragment_grooming);
  }
}
