/*
 * Holds the assign-role screen's support RecyclerView, two TextViews and an ImageView as public
 * final fields. It offers static factories for fragment_assign_role. The overloads without a
 * component use DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those in
 * turn use ViewDataBinding.inflateInternal to inflate, or bind to wrap an existing view.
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
 * Binding for the fragment_assign_role layout.
 */
public abstract class FragmentAssignRoleBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvDisplayName;

  @NonNull
  public final android.widget.TextView tvUsername;

  @NonNull
  public final android.widget.ImageView userImage;

  /**
   * tvDisplayName and tvUsername are both TextViews, so their argument order alone decides which
   * field gets which view.
   */
  protected FragmentAssignRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.TextView tvDisplayName,
      android.widget.TextView tvUsername,
      android.widget.ImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvDisplayName = tvDisplayName;
    this.tvUsername = tvUsername;
    this.userImage = userImage;
  }

  @NonNull
  public static FragmentAssignRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true it also receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssignRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAssignRoleBinding>inflateInternal(inflater, R.layout.fragment_assign_role, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssignRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssignRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached.
    return ViewDataBinding.<FragmentAssignRoleBinding>inflateInternal(inflater, R.layout.fragment_assign_role, null, false, component);
  }

  public static FragmentAssignRoleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssignRoleBinding bind(View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_assign_role.
    return (FragmentAssignRoleBinding)bind(component, view, R.layout.fragment_assign_role);
  }
}
