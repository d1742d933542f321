/*
 * Declares a typed holder for the document-verification layout, which repeats one card three times
 * and adds a single tvSend TextView. Each card has a RelativeLayout, an ImageView, name,
 * description and purpose TextViews, and a FrameLayout holding upload and retry TextViews. The
 * static inflate and bind methods all pass R.layout.fragment_document_verification to
 * ViewDataBinding. The overloads without a component fill in DataBindingUtil.getDefaultComponent
 * and forward to the deprecated variants typed as Object. A subclass supplies all 25 views through
 * the protected constructor.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentDocumentVerificationBinding extends ViewDataBinding {
  /**
   * The three image fields belong to the three cards in order. The first card's field has no
   * suffix and the others end in 1 and 2.
   */
  @NonNull
  public final ImageView feedPostNetworkImageView;

  @NonNull
  public final ImageView feedPostNetworkImageView1;

  @NonNull
  public final ImageView feedPostNetworkImageView2;

  /**
   * The frames use the suffixes 1, 2 and 3 for the first, second and third card, one higher than
   * the unsuffixed, 1 and 2 scheme of the other card fields.
   */
  @NonNull
  public final FrameLayout flUpdateInfo1;

  @NonNull
  public final FrameLayout flUpdateInfo2;

  @NonNull
  public final FrameLayout flUpdateInfo3;

  /**
   * The purpose, description and name TextViews follow the same scheme as the images: no suffix
   * for the first card, then 1 and 2.
   */
  @NonNull
  public final TextView forPurpuse;

  @NonNull
  public final TextView forPurpuse1;

  @NonNull
  public final TextView forPurpuse2;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemDescription1;

  @NonNull
  public final TextView itemDescription2;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemName1;

  @NonNull
  public final TextView itemName2;

  /**
   * The three card containers, again with no suffix for the first card, then 1 and 2.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * The retry labels use no suffix, then 1 and 2, while the upload labels at the end use 1, 2 and
   * 3 for the same three cards.
   */
  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvRetry1;

  @NonNull
  public final TextView tvRetry2;

  /**
   * The only view that is not repeated per card.
   */
  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvUpload1;

  @NonNull
  public final TextView tvUpload2;

  @NonNull
  public final TextView tvUpload3;

  /**
   * The parameters are in alphabetical order by name, not in card or layout order, so callers must
   * pass each view in that position. The local field count is forwarded to ViewDataBinding.
   */
  protected FragmentDocumentVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView feedPostNetworkImageView, ImageView feedPostNetworkImageView1,
      ImageView feedPostNetworkImageView2, FrameLayout flUpdateInfo1, FrameLayout flUpdateInfo2,
      FrameLayout flUpdateInfo3, TextView forPurpuse, TextView forPurpuse1, TextView forPurpuse2,
      TextView itemDescription, TextView itemDescription1, TextView itemDescription2,
      TextView itemName, TextView itemName1, TextView itemName2, RelativeLayout relativeLayout,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, TextView tvRetry,
      TextView tvRetry1, TextView tvRetry2, TextView tvSend, TextView tvUpload1, TextView tvUpload2,
      TextView tvUpload3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedPostNetworkImageView = feedPostNetworkImageView;
    this.feedPostNetworkImageView1 = feedPostNetworkImageView1;
    this.feedPostNetworkImageView2 = feedPostNetworkImageView2;
    this.flUpdateInfo1 = flUpdateInfo1;
    this.flUpdateInfo2 = flUpdateInfo2;
    this.flUpdateInfo3 = flUpdateInfo3;
    this.forPurpuse = forPurpuse;
    this.forPurpuse1 = forPurpuse1;
    this.forPurpuse2 = forPurpuse2;
    this.itemDescription = itemDescription;
    this.itemDescription1 = itemDescription1;
    this.itemDescription2 = itemDescription2;
    this.itemName = itemName;
    this.itemName1 = itemName1;
    this.itemName2 = itemName2;
    this.relativeLayout = relativeLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.tvRetry = tvRetry;
    this.tvRetry1 = tvRetry1;
    this.tvRetry2 = tvRetry2;
    this.tvSend = tvSend;
    this.tvUpload1 = tvUpload1;
    this.tvUpload2 = tvUpload2;
    this.tvUpload3 = tvUpload3;
  }

  /**
   * Attaches to root only when attachToRoot is true. Otherwise root is used just for layout
   * parameters.
   */
  @NonNull
  public static FragmentDocumentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDocumentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocumentVerificationBinding>inflateInternal(inflater, R.layout.fragment_document_verification, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static FragmentDocumentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDocumentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false make this the detached, parent-less form of inflation.
    return ViewDataBinding.<FragmentDocumentVerificationBinding>inflateInternal(inflater, R.layout.fragment_document_verification, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating one.
   */
  public static FragmentDocumentVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDocumentVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding builds the binding from the layout id, and the cast assumes the view came
    // from fragment_document_verification.
    return (FragmentDocumentVerificationBinding)bind(component, view, R.layout.fragment_document_verification);
  }
}
