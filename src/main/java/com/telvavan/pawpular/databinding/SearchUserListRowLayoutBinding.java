/*
 * Holds the four views of search_user_list_row_layout, an image button, two text views and an
 * image view, as typed final fields. It also provides the static inflate and bind entry points for
 * the layout. Each overload hands R.layout.search_user_list_row_layout to the data binding
 * runtime, which builds the matching concrete binding. Callers that give no component get
 * DataBindingUtil.getDefaultComponent(). The concrete subclass locates the views and passes them
 * to the constructor in field order.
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
 * Binding for the search_user_list_row_layout layout.
 */
public abstract class SearchUserListRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton ibAdd;

  @NonNull
  public final android.widget.TextView tvUserEmail;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.ImageView userImage;

  /**
   * Only stores the views in the order the subclass passes them; the arguments are not checked
   * here.
   */
  protected SearchUserListRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton ibAdd,
      android.widget.TextView tvUserEmail,
      android.widget.TextView tvUserName,
      android.widget.ImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibAdd = ibAdd;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @NonNull
  public static SearchUserListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchUserListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters and the row is
    // not added to it.
    return ViewDataBinding.<SearchUserListRowLayoutBinding>inflateInternal(inflater, R.layout.search_user_list_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchUserListRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchUserListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the row view to a
    // container itself.
    return ViewDataBinding.<SearchUserListRowLayoutBinding>inflateInternal(inflater, R.layout.search_user_list_row_layout, null, false, component);
  }

  public static SearchUserListRowLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchUserListRowLayoutBinding bind(View view, @Nullable Object component) {
    // Builds a binding over an existing view by layout id and casts the runtime's result to this
    // type.
    return (SearchUserListRowLayoutBinding)bind(component, view, R.layout.search_user_list_row_layout);
  }
}
