/*
 * Gives the accept/decline dialog typed access to its two buttons through data binding. The static
 * inflate methods create the layout's views and the concrete binding, and bind attaches a binding
 * to views that are already inflated. The overloads without a component pass DataBindingUtil's
 * default component. The constructor only stores the views that the generated subclass hands it.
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
 * Binding for the accept_decline_dialog_fragment layout.
 */
public abstract class AcceptDeclineDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button acceptButton;

  @NonNull
  public final android.widget.Button declineButton;

  protected AcceptDeclineDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button acceptButton,
      android.widget.Button declineButton) {
    // _localFieldCount tells the base class how many observable fields it must track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
  }

  @NonNull
  public static AcceptDeclineDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcceptDeclineDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcceptDeclineDialogFragmentBinding>inflateInternal(inflater, R.layout.accept_decline_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AcceptDeclineDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcceptDeclineDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<AcceptDeclineDialogFragmentBinding>inflateInternal(inflater, R.layout.accept_decline_dialog_fragment, null, false, component);
  }

  public static AcceptDeclineDialogFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcceptDeclineDialogFragmentBinding bind(View view, @Nullable Object component) {
    // Looks the binding up by this layout's id, so view must come from
    // accept_decline_dialog_fragment.
    return (AcceptDeclineDialogFragmentBinding)bind(component, view, R.layout.accept_decline_dialog_fragment);
  }
}
