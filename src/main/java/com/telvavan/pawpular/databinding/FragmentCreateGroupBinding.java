/*
 * Gives typed access to the create-group layout: a CircularImageView, an EditText and a
 * RecyclerView, plus static factories. The inflate overloads end in inflateInternal with
 * R.layout.fragment_create_group, and bind wraps a tree already inflated from that layout. A
 * subclass provides the views through the protected constructor.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.CircularImageView;

public abstract class FragmentCreateGroupBinding extends ViewDataBinding {
  public final CircularImageView addImage;

  public final EditText edGroupName;

  public final RecyclerView selectedMemberRecyclerView;

  /**
   * Each reference is final and set once here; _localFieldCount goes to the base class unchanged.
   */
  protected FragmentCreateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView addImage, EditText edGroupName, RecyclerView selectedMemberRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.edGroupName = edGroupName;
    this.selectedMemberRecyclerView = selectedMemberRecyclerView;
  }

  public static FragmentCreateGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot pass through to inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_group, root, attachToRoot, component);
  }

  public static FragmentCreateGroupBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateGroupBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentCreateGroupBinding>inflateInternal(inflater, R.layout.fragment_create_group, null, false, component);
  }

  public static FragmentCreateGroupBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateGroupBinding bind(View view, Object component) {
    // Casts whatever binding the base bind returns for the view to this type.
    return (FragmentCreateGroupBinding)bind(component, view, R.layout.fragment_create_group);
  }
}
