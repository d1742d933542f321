/*
 * Gives typed access to the recent_list_item layout's two image views and its text views for user
 * name, lm text and message count. It creates such bindings by inflating that layout or by
 * attaching to an inflated view. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the one that takes it, which names
 * R.layout.recent_list_item.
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
 * Binding for the recent_list_item layout.
 */
public abstract class RecentListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView lmTextView;

  @NonNull
  public final android.widget.TextView messageCount;

  @NonNull
  public final android.widget.ImageView onlineStatus;

  @NonNull
  public final android.widget.TextView userNameTextView;

  /**
   * Stores the five views the subclass found in the inflated tree; the parameter order must match
   * the order the subclass passes them, as three share TextView and two share ImageView, so a swap
   * would still compile.
   */
  protected RecentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageView,
      android.widget.TextView lmTextView,
      android.widget.TextView messageCount,
      android.widget.ImageView onlineStatus,
      android.widget.TextView userNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.lmTextView = lmTextView;
    this.messageCount = messageCount;
    this.onlineStatus = onlineStatus;
    this.userNameTextView = userNameTextView;
  }

  @NonNull
  public static RecentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned root stays detached but, when root is given, still
    // takes its LayoutParams from it.
    return ViewDataBinding.<RecentListItemBinding>inflateInternal(inflater, R.layout.recent_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecentListItemBinding>inflateInternal(inflater, R.layout.recent_list_item, null, false, component);
  }

  public static RecentListItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentListItemBinding bind(View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from a recent_list_item layout.
    return (RecentListItemBinding)bind(component, view, R.layout.recent_list_item);
  }
}
