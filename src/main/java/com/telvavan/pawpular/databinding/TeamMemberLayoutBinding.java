/*
 * Exposes ten views of the team_member_layout layout as final fields. These are a user image,
 * name, email and contact texts, an ImageButton, and the containers for user detail, re-notify and
 * deactivate actions. Static factories either inflate the layout or wrap an existing root. The
 * non-deprecated inflate and bind overloads add DataBindingUtil's default component and forward to
 * deprecated overloads, which pass R.layout.team_member_layout to ViewDataBinding. A subclass must
 * locate all ten views and hand them in through the protected constructor.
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
 * Binding for the team_member_layout layout.
 */
public abstract class TeamMemberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView deactivateStatus;

  @NonNull
  public final android.widget.ImageButton ibMore;

  @NonNull
  public final android.widget.LinearLayout llDeactivate;

  @NonNull
  public final android.widget.LinearLayout llReNotify;

  @NonNull
  public final android.widget.LinearLayout llUserDetail;

  @NonNull
  public final android.widget.TextView tvAddTeamMember;

  @NonNull
  public final android.widget.TextView tvContactNum;

  @NonNull
  public final android.widget.TextView tvEmail;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.ImageView userImage;

  /**
   * The ten views must arrive in exactly this parameter order, because each is assigned to the
   * field at the same position and two neighbouring pairs share a type. For example, swapping
   * tvContactNum and tvEmail would compile but bind each field to the other view.
   */
  protected TeamMemberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView deactivateStatus,
      android.widget.ImageButton ibMore,
      android.widget.LinearLayout llDeactivate,
      android.widget.LinearLayout llReNotify,
      android.widget.LinearLayout llUserDetail,
      android.widget.TextView tvAddTeamMember,
      android.widget.TextView tvContactNum,
      android.widget.TextView tvEmail,
      android.widget.TextView tvUserName,
      android.widget.ImageView userImage) {
    // ViewDataBinding uses _localFieldCount to size its tracking of observed fields before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.deactivateStatus = deactivateStatus;
    this.ibMore = ibMore;
    this.llDeactivate = llDeactivate;
    this.llReNotify = llReNotify;
    this.llUserDetail = llUserDetail;
    this.tvAddTeamMember = tvAddTeamMember;
    this.tvContactNum = tvContactNum;
    this.tvEmail = tvEmail;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  /**
   * Attaches the inflated row to root only when attachToRoot is true; a null root leaves the row's
   * layout parameters unresolved.
   */
  @NonNull
  public static TeamMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeamMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here ties inflateInternal to team_member_layout and types the result as
    // this binding.
    return ViewDataBinding.<TeamMemberLayoutBinding>inflateInternal(inflater, R.layout.team_member_layout, root, attachToRoot, component);
  }

  /**
   * Produces a tree with no parent, which the caller must add to a container.
   */
  @NonNull
  public static TeamMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeamMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false is the detached inflation used by the one-argument
    // overload.
    return ViewDataBinding.<TeamMemberLayoutBinding>inflateInternal(inflater, R.layout.team_member_layout, null, false, component);
  }

  public static TeamMemberLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamMemberLayoutBinding bind(View view, @Nullable Object component) {
    // The cast expects the view to be the root of team_member_layout; the root of another layout
    // yields a binding of a different type.
    return (TeamMemberLayoutBinding)bind(component, view, R.layout.team_member_layout);
  }
}
