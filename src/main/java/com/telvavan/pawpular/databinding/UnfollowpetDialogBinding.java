/*
 * Exposes unfollowpet_dialog's two TypefaceButtons, its TypefaceTextView for the name and two
 * ImageViews, plus static factories that inflate the layout or bind an existing tree to it. Every
 * path ends in inflateInternal or bind keyed by R.layout.unfollowpet_dialog. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent().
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
 * Binding for the unfollowpet_dialog layout.
 */
public abstract class UnfollowpetDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.telvavan.pawpular.ui.widget.TypefaceButton cancelButton;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final com.telvavan.pawpular.ui.widget.TypefaceTextView nameText;

  @NonNull
  public final com.telvavan.pawpular.ui.widget.TypefaceButton okButton;

  @NonNull
  public final android.widget.ImageView petImage;

  protected UnfollowpetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.telvavan.pawpular.ui.widget.TypefaceButton cancelButton,
      android.widget.ImageView imageView,
      com.telvavan.pawpular.ui.widget.TypefaceTextView nameText,
      com.telvavan.pawpular.ui.widget.TypefaceButton okButton,
      android.widget.ImageView petImage) {
    // The five views must be passed in the declared order, cancelButton through petImage. A
    // subclass passing them out of order would put views in the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.imageView = imageView;
    this.nameText = nameText;
    this.okButton = okButton;
    this.petImage = petImage;
  }

  @NonNull
  public static UnfollowpetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnfollowpetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree joins root. Otherwise it comes back detached, and root,
    // if not null, supplies only layout params.
    return ViewDataBinding.<UnfollowpetDialogBinding>inflateInternal(inflater, R.layout.unfollowpet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static UnfollowpetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnfollowpetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the tree has no parent layout params.
    return ViewDataBinding.<UnfollowpetDialogBinding>inflateInternal(inflater, R.layout.unfollowpet_dialog, null, false, component);
  }

  public static UnfollowpetDialogBinding bind(View view) {
    // Uses the default component, then binds view against the unfollowpet_dialog layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnfollowpetDialogBinding bind(View view, @Nullable Object component) {
    // The cast assumes view is the root of an unfollowpet_dialog tree.
    return (UnfollowpetDialogBinding)bind(component, view, R.layout.unfollowpet_dialog);
  }
}
