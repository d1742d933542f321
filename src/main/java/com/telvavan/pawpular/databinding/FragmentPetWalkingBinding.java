/*
 * Gives typed access to the views of R.layout.fragment_pet_walking: each public final field holds
 * one view, except llServerErrorView, which holds the binding of an included layout. All fields
 * are set once by the protected constructor, which a concrete subclass calls with views it has
 * already found. The inflate overloads create the layout and the bind overloads wrap a view that
 * already exists. Those without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the matching overload that takes one, so every path ends in ViewDataBinding with this layout id.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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

public abstract class FragmentPetWalkingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ServerErrorLayoutBinding llServerErrorView;

  @NonNull
  public final FloatingActionButton map;

  @NonNull
  public final TypefaceTextView noRecordLayout;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final FrameLayout progressBarLoadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton reloadButton;

  @NonNull
  public final ImageButton sort;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields from
   * it.
   */
  protected FragmentPetWalkingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linear, ServerErrorLayoutBinding llServerErrorView, FloatingActionButton map,
      TypefaceTextView noRecordLayout, ProgressBar progressBarLoading,
      FrameLayout progressBarLoadingLayout, RecyclerView recyclerView, ImageButton reloadButton,
      ImageButton sort, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linear = linear;
    this.llServerErrorView = llServerErrorView;
    // Makes this binding the container of the included one, so a rebind requested inside the
    // include is routed through this binding.
    setContainedBinding(this.llServerErrorView);
    this.map = map;
    this.noRecordLayout = noRecordLayout;
    this.progressBarLoading = progressBarLoading;
    this.progressBarLoadingLayout = progressBarLoadingLayout;
    this.recyclerView = recyclerView;
    this.reloadButton = reloadButton;
    this.sort = sort;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentPetWalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPetWalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPetWalkingBinding>inflateInternal(inflater, R.layout.fragment_pet_walking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPetWalkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPetWalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<FragmentPetWalkingBinding>inflateInternal(inflater, R.layout.fragment_pet_walking, null, false, component);
  }

  public static FragmentPetWalkingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPetWalkingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_pet_walking; the cast relies on the library returning
    // a binding for that layout.
    return (FragmentPetWalkingBinding)bind(component, view, R.layout.fragment_pet_walking);
  }
}
