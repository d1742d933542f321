/*
 * Gives callers the cancel and OK buttons, the name TextView and the profile ImageView of
 * unfollow_dialog_fragment, plus static factories to obtain it. inflate builds the tree from
 * R.layout.unfollow_dialog_fragment through ViewDataBinding.inflateInternal, while bind wraps a
 * tree that already exists. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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
 * Binding for the unfollow_dialog_fragment layout.
 */
public abstract class UnfollowDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.Button okButton;

  @NonNull
  public final android.widget.ImageView userprofileImage;

  protected UnfollowDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button cancelButton,
      android.widget.TextView nameText,
      android.widget.Button okButton,
      android.widget.ImageView userprofileImage) {
    // Arguments arrive in the order UnfollowDialogFragmentBindingImpl casts bindings slots 1 to 4.
    // Keeping both lists in step is what puts each view in the right field.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.nameText = nameText;
    this.okButton = okButton;
    this.userprofileImage = userprofileImage;
  }

  @NonNull
  public static UnfollowDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnfollowDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root. False returns it detached, using root only for
    // layout params when it is not null.
    return ViewDataBinding.<UnfollowDialogFragmentBinding>inflateInternal(inflater, R.layout.unfollow_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UnfollowDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnfollowDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the dialog tree detached and without parent layout params.
    return ViewDataBinding.<UnfollowDialogFragmentBinding>inflateInternal(inflater, R.layout.unfollow_dialog_fragment, null, false, component);
  }

  public static UnfollowDialogFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnfollowDialogFragmentBinding bind(View view, @Nullable Object component) {
    // Looks the binding up for view against this layout id; the cast assumes view came from
    // unfollow_dialog_fragment.
    return (UnfollowDialogFragmentBinding)bind(component, view, R.layout.unfollow_dialog_fragment);
  }
}
