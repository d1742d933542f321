/*
 * Gives typed access to the popup_team_assign_list layout's cancel and save buttons and its list,
 * and creates such bindings by inflating that layout or by attaching to an inflated view.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the one that
 * takes it. Every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.popup_team_assign_list.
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
 * Binding for the popup_team_assign_list layout.
 */
public abstract class PopupTeamAssignListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  /**
   * The subclass finds the three views in the inflated tree and passes them in; the fields are
   * final, so they never change after construction.
   */
  protected PopupTeamAssignListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCancel,
      android.widget.Button btnSave,
      android.support.v7.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PopupTeamAssignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupTeamAssignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, and when root is given its
    // LayoutParams rules shape the layout root either way.
    return ViewDataBinding.<PopupTeamAssignListBinding>inflateInternal(inflater, R.layout.popup_team_assign_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopupTeamAssignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupTeamAssignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupTeamAssignListBinding>inflateInternal(inflater, R.layout.popup_team_assign_list, null, false, component);
  }

  public static PopupTeamAssignListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupTeamAssignListBinding bind(View view, @Nullable Object component) {
    // view must belong to a popup_team_assign_list layout, since the result is cast to this type.
    return (PopupTeamAssignListBinding)bind(component, view, R.layout.popup_team_assign_list);
  }
}
