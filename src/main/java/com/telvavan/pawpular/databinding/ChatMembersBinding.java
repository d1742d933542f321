/*
 * Exposes the chat_members layout's single RecyclerView as a typed field, together with the static
 * inflate and bind entry points. The short overloads fill in DataBindingUtil's default component
 * and delegate to the component-taking forms, which inflate or look up R.layout.chat_members. The
 * concrete subclass resolves the view and passes it to the protected constructor.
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
 * Binding for the chat_members layout.
 */
public abstract class ChatMembersBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView membersListView;

  protected ChatMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView membersListView) {
    // membersListView is slot 1 of the subclass's bindings array and is final, so it always points
    // at the list in this binding's own tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.membersListView = membersListView;
  }

  @NonNull
  public static ChatMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only measured against it
    // for layout parameters.
    return ViewDataBinding.<ChatMembersBinding>inflateInternal(inflater, R.layout.chat_members, root, attachToRoot, component);
  }

  @NonNull
  public static ChatMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is a detached tree that the caller must add to a
    // container.
    return ViewDataBinding.<ChatMembersBinding>inflateInternal(inflater, R.layout.chat_members, null, false, component);
  }

  public static ChatMembersBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatMembersBinding bind(View view, @Nullable Object component) {
    // The cast relies on view coming from chat_members, because the layout id selects the binding
    // class that is created.
    return (ChatMembersBinding)bind(component, view, R.layout.chat_members);
  }
}
