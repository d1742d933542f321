/*
 * Exposes the eight views of a document row as final public fields: an image, a frame, five text
 * views and a progress bar. It also provides the static factories that inflate a
 * document_row_layout or wrap an existing one. The overloads without a component forward to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(). Those in turn call
 * ViewDataBinding.inflateInternal or bind with R.layout.document_row_layout. The field values are
 * fixed at construction and never reassigned.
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
 * Binding for the document_row_layout layout.
 */
public abstract class DocumentRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView feedPostNetworkImageView;

  @NonNull
  public final android.widget.FrameLayout flUpdateInfo1;

  @NonNull
  public final android.widget.TextView forPurpuse;

  @NonNull
  public final android.widget.TextView itemDescription;

  @NonNull
  public final android.widget.TextView itemName;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvRetry;

  @NonNull
  public final android.widget.TextView tvUpload1;

  /**
   * Parameter order is the contract with the implementing class. Five of the eight views are
   * TextViews, so a reordered argument list would still compile but attach each text view to the
   * wrong field.
   */
  protected DocumentRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView feedPostNetworkImageView,
      android.widget.FrameLayout flUpdateInfo1,
      android.widget.TextView forPurpuse,
      android.widget.TextView itemDescription,
      android.widget.TextView itemName,
      android.widget.ProgressBar progressBar,
      android.widget.TextView tvRetry,
      android.widget.TextView tvUpload1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedPostNetworkImageView = feedPostNetworkImageView;
    this.flUpdateInfo1 = flUpdateInfo1;
    this.forPurpuse = forPurpuse;
    this.itemDescription = itemDescription;
    this.itemName = itemName;
    this.progressBar = progressBar;
    this.tvRetry = tvRetry;
    this.tvUpload1 = tvUpload1;
  }

  @NonNull
  public static DocumentRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the row's root view. With attachToRoot true, the inflated
    // row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocumentRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DocumentRowLayoutBinding>inflateInternal(inflater, R.layout.document_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DocumentRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocumentRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is returned detached and its root layout_ attributes are not
    // turned into layout params.
    return ViewDataBinding.<DocumentRowLayoutBinding>inflateInternal(inflater, R.layout.document_row_layout, null, false, component);
  }

  public static DocumentRowLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DocumentRowLayoutBinding bind(View view, @Nullable Object component) {
    // The cast assumes view was inflated from document_row_layout.
    return (DocumentRowLayoutBinding)bind(component, view, R.layout.document_row_layout);
  }
}
