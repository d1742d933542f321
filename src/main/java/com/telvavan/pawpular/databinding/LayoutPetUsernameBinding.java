/*
 * Gives typed access to the layout_pet_username views: an ImageView, a clickable RelativeLayout
 * and a TextView. The subclass passes these into the protected constructor, which stores them as
 * final fields. The inflate overloads go through ViewDataBinding.inflateInternal with this
 * layout's id, while bind wraps a tree that is already inflated. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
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
 * Binding for the layout_pet_username layout.
 */
public abstract class LayoutPetUsernameBinding extends ViewDataBinding {
  /**
   * Set once from the view the subclass resolves for this id.
   */
  @NonNull
  public final android.widget.ImageView petImage;

  /**
   * Held as a RelativeLayout, so the layout's view with this id must be one, or the subclass's
   * cast fails.
   */
  @NonNull
  public final android.widget.RelativeLayout rlClickPet;

  @NonNull
  public final android.widget.TextView tvPetName;

  /**
   * The three view parameters must arrive in the order the subclass reads them from its bindings
   * array: image, container, name.
   */
  protected LayoutPetUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView petImage,
      android.widget.RelativeLayout rlClickPet,
      android.widget.TextView tvPetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.petImage = petImage;
    this.rlClickPet = rlClickPet;
    this.tvPetName = tvPetName;
  }

  @NonNull
  public static LayoutPetUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPetUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the view is inflated with root's layout params but not added to
    // it.
    return ViewDataBinding.<LayoutPetUsernameBinding>inflateInternal(inflater, R.layout.layout_pet_username, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPetUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPetUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached tree with no parent.
    return ViewDataBinding.<LayoutPetUsernameBinding>inflateInternal(inflater, R.layout.layout_pet_username, null, false, component);
  }

  public static LayoutPetUsernameBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPetUsernameBinding bind(View view, @Nullable Object component) {
    // The cast holds only when the view is the root of layout_pet_username.
    return (LayoutPetUsernameBinding)bind(component, view, R.layout.layout_pet_username);
  }
}
