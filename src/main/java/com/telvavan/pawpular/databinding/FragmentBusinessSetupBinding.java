/*
 * Holds typed references to six views of R.layout.fragment_business_setup and offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Each factory without a component argument forwards to its deprecated overload with
 * DataBindingUtil.getDefaultComponent(). That overload hands the layout id to the ViewDataBinding
 * base helpers and casts the result to this type. The view fields are final and set only by the
 * protected constructor, so a subclass must have located every view before it calls super.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.CircleImageView;

public abstract class FragmentBusinessSetupBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final EditText edBusinessDescription;

  @NonNull
  public final EditText edBusinessName;

  @NonNull
  public final LinearLayout llBusinessDetails;

  @NonNull
  public final LinearLayout llBusinessSchedule;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Only a subclass can call this. It supplies the root, a count of locally observed fields and
   * each view already cast to its declared type. The first three values go to the base class and
   * the rest are stored once.
   */
  protected FragmentBusinessSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edBusinessDescription, EditText edBusinessName, LinearLayout llBusinessDetails,
      LinearLayout llBusinessSchedule, RecyclerView recyclerView, CircleImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edBusinessDescription = edBusinessDescription;
    this.edBusinessName = edBusinessName;
    this.llBusinessDetails = llBusinessDetails;
    this.llBusinessSchedule = llBusinessSchedule;
    this.recyclerView = recyclerView;
    this.userImage = userImage;
  }

  @NonNull
  public static FragmentBusinessSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true the new tree is added to root, and with
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentBusinessSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBusinessSetupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_business_setup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentBusinessSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the returned root view has no parent and gets no
    // layout parameters from one; the caller must attach it.
    return (FragmentBusinessSetupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_business_setup, null, false, component);
  }

  public static FragmentBusinessSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentBusinessSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing tree rather than inflating one, so the cast to this type only succeeds for
    // a view built from R.layout.fragment_business_setup.
    return (FragmentBusinessSetupBinding)bind(component, view, R.layout.fragment_business_setup);
  }
}
