/*
 * Exposes the two images and two text views of the suggestion_layout layout and provides static
 * factories to inflate it or wrap an existing root. The non-deprecated inflate and bind overloads
 * insert DataBindingUtil's default component and call the deprecated overloads. Those pass
 * R.layout.suggestion_layout to ViewDataBinding. A subclass finds the four views and stores them
 * through the protected constructor.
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
 * Binding for the suggestion_layout layout.
 */
public abstract class SuggestionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView moreView;

  @NonNull
  public final android.widget.ImageView postImage;

  @NonNull
  public final android.widget.TextView tvMOreSuggestion;

  @NonNull
  public final android.widget.TextView userName;

  /**
   * Assigns the views in the order the subclass passes them; _localFieldCount sets how many
   * observed fields ViewDataBinding tracks.
   */
  protected SuggestionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView moreView,
      android.widget.ImageView postImage,
      android.widget.TextView tvMOreSuggestion,
      android.widget.TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreView = moreView;
    this.postImage = postImage;
    this.tvMOreSuggestion = tvMOreSuggestion;
    this.userName = userName;
  }

  /**
   * Attaches to root only when attachToRoot is true; a null root means no parent layout parameters
   * are applied.
   */
  @NonNull
  public static SuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here ensures inflateInternal builds suggestion_layout and returns it
    // typed as this binding.
    return ViewDataBinding.<SuggestionLayoutBinding>inflateInternal(inflater, R.layout.suggestion_layout, root, attachToRoot, component);
  }

  /**
   * Returns a detached tree that the caller must add to a container.
   */
  @NonNull
  public static SuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot form the detached inflation behind the one-argument
    // overload.
    return ViewDataBinding.<SuggestionLayoutBinding>inflateInternal(inflater, R.layout.suggestion_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from suggestion_layout, such as a reused item, instead of
   * inflating again.
   */
  public static SuggestionLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestionLayoutBinding bind(View view, @Nullable Object component) {
    // The cast holds only for the root of suggestion_layout; another layout's root gives a
    // different binding type.
    return (SuggestionLayoutBinding)bind(component, view, R.layout.suggestion_layout);
  }
}
