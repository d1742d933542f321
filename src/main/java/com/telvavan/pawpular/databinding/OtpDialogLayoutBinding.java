/*
 * Exposes the edit text and loading button of the otp_dialog_layout layout through typed fields,
 * and creates the binding by inflating that layout or by binding a view already inflated from it.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.otp_dialog_layout.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.animated_button.LoadingButton;

public abstract class OtpDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText edVerify;

  @NonNull
  public final LoadingButton verifyButton;

  /**
   * The views arrive already cast, in field order; the layout's root view is kept only by the
   * subclass.
   */
  protected OtpDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edVerify, LoadingButton verifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edVerify = edVerify;
    this.verifyButton = verifyButton;
  }

  @NonNull
  public static OtpDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtpDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OtpDialogLayoutBinding>inflateInternal(inflater, R.layout.otp_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OtpDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtpDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OtpDialogLayoutBinding>inflateInternal(inflater, R.layout.otp_dialog_layout, null, false, component);
  }

  public static OtpDialogLayoutBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from otp_dialog_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OtpDialogLayoutBinding)bind(component, view, R.layout.otp_dialog_layout);
  }
}
