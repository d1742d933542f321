/*
 * Exposes the four views of a role row as final fields: a selection CheckBox, an icon, a detail
 * label and a name label. The static factories either inflate assign_role_row_layout or attach to
 * a view already inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * inflateInternal or the inherited bind with this layout's id.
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
 * Binding for the assign_role_row_layout layout.
 */
public abstract class AssignRoleRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbSelectRole;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView tvRoleDetail;

  @NonNull
  public final android.widget.TextView tvRoleName;

  /**
   * Takes the views in the order CheckBox, icon, detail label, name label, which must match the
   * casts made by the implementing subclass.
   */
  protected AssignRoleRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbSelectRole,
      android.widget.ImageView icon,
      android.widget.TextView tvRoleDetail,
      android.widget.TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectRole = cbSelectRole;
    this.icon = icon;
    this.tvRoleDetail = tvRoleDetail;
    this.tvRoleName = tvRoleName;
  }

  @NonNull
  public static AssignRoleRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignRoleRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AssignRoleRowLayoutBinding>inflateInternal(inflater, R.layout.assign_role_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AssignRoleRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignRoleRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the row.
    return ViewDataBinding.<AssignRoleRowLayoutBinding>inflateInternal(inflater, R.layout.assign_role_row_layout, null, false, component);
  }

  public static AssignRoleRowLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssignRoleRowLayoutBinding bind(View view, @Nullable Object component) {
    // Passing the layout id ties the lookup to assign_role_row_layout before the cast.
    return (AssignRoleRowLayoutBinding)bind(component, view, R.layout.assign_role_row_layout);
  }
}
