/*
 * Typed holder for the group detail screen in fragment_group_detail, with final references to the
 * screen's image, name views, buttons, member count and member list. A subclass finds these views
 * and hands them to the protected constructor, which stores each one once. Callers get instances
 * from the static inflate and bind factories. The overloads without a component fetch
 * DataBindingUtil's default one and forward to the overloads that pass
 * R.layout.fragment_group_detail to ViewDataBinding.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.CircularImageView;

public abstract class FragmentGroupDetailBinding extends ViewDataBinding {
  public final Button doneButton;

  public final ImageButton editGroupButton;

  public final CircularImageView groupImage;

  /**
   * Only the view is held; its adapter and layout manager are not set here and are left for the
   * caller.
   */
  public final RecyclerView groupMembersRecycler;

  /**
   * The group name has both an EditText and a TextView; nothing in this binding chooses which one
   * is shown.
   */
  public final EditText groupNameEditTextId;

  public final TextView groupNameText;

  public final Button leaveGroupBtn;

  public final TextView numberOfMembers;

  /**
   * Views arrive in sorted field-name order, which differs from the id slot order, so a subclass
   * must match each argument by name. The two Button and two TextView parameters would still
   * compile if swapped, yet wire the wrong view.
   */
  protected FragmentGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button doneButton, ImageButton editGroupButton, CircularImageView groupImage,
      RecyclerView groupMembersRecycler, EditText groupNameEditTextId, TextView groupNameText,
      Button leaveGroupBtn, TextView numberOfMembers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.editGroupButton = editGroupButton;
    this.groupImage = groupImage;
    this.groupMembersRecycler = groupMembersRecycler;
    this.groupNameEditTextId = groupNameEditTextId;
    this.groupNameText = groupNameText;
    this.leaveGroupBtn = leaveGroupBtn;
    this.numberOfMembers = numberOfMembers;
  }

  public static FragmentGroupDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The inflated tree is added to root only when attachToRoot is true; the default component is
    // supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  public static FragmentGroupDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_group_detail, root, attachToRoot, component);
  }

  public static FragmentGroupDetailBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the tree is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  public static FragmentGroupDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_group_detail, null, false, component);
  }

  public static FragmentGroupDetailBinding bind(View view) {
    // view must already hold this layout; the default component is used for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentGroupDetailBinding bind(View view, Object component) {
    return (FragmentGroupDetailBinding)bind(component, view, R.layout.fragment_group_detail);
  }
}
