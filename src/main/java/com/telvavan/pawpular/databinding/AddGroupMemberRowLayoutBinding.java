/*
 * Exposes the three views of a group-member row, an add image, a delete image and a name label, as
 * final fields that are set once. It also offers static factories that either inflate
 * add_group_member_row_layout or attach to a view already inflated from it. Each factory without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * twin. As a result, all inflation ends in inflateInternal with this layout's id, and all binding
 * goes through the inherited bind lookup.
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
 * Binding for the add_group_member_row_layout layout.
 */
public abstract class AddGroupMemberRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView addUserImage;

  @NonNull
  public final android.widget.ImageView delUserImage;

  @NonNull
  public final android.widget.TextView userName;

  /**
   * Called by the implementing subclass once it has located each view; _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected AddGroupMemberRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView addUserImage,
      android.widget.ImageView delUserImage,
      android.widget.TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addUserImage = addUserImage;
    this.delUserImage = delUserImage;
    this.userName = userName;
  }

  @NonNull
  public static AddGroupMemberRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is added to root during inflation only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddGroupMemberRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddGroupMemberRowLayoutBinding>inflateInternal(inflater, R.layout.add_group_member_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddGroupMemberRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddGroupMemberRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachment, so the row comes back detached and the caller
    // adds it to a container itself.
    return ViewDataBinding.<AddGroupMemberRowLayoutBinding>inflateInternal(inflater, R.layout.add_group_member_row_layout, null, false, component);
  }

  public static AddGroupMemberRowLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddGroupMemberRowLayoutBinding bind(View view, @Nullable Object component) {
    // Passing the layout id ties the lookup to add_group_member_row_layout before the result is
    // cast to this type.
    return (AddGroupMemberRowLayoutBinding)bind(component, view, R.layout.add_group_member_row_layout);
  }
}
