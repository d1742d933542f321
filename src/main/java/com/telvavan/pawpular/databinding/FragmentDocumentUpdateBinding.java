/*
 * Declares a typed holder for the document-update layout, exposing a RecyclerView and a tvSend
 * TextView. Every static factory ends in a ViewDataBinding call with
 * R.layout.fragment_document_update. The overloads without a component use
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated variants that take the
 * component as Object.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public abstract class FragmentDocumentUpdateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSend;

  /**
   * Keeps the two views that the subclass has mapped and cast. The local field count goes straight
   * to ViewDataBinding.
   */
  protected FragmentDocumentUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvSend = tvSend;
  }

  /**
   * Inflates into root and attaches only when attachToRoot is true. A non-null root still supplies
   * layout parameters when the view is not attached.
   */
  @NonNull
  public static FragmentDocumentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDocumentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocumentUpdateBinding>inflateInternal(inflater, R.layout.fragment_document_update, root, attachToRoot, component);
  }

  /**
   * Meant for callers with no parent view. It uses the default component and leaves the result
   * detached.
   */
  @NonNull
  public static FragmentDocumentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDocumentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the layout standalone, with no container layout parameters.
    return ViewDataBinding.<FragmentDocumentUpdateBinding>inflateInternal(inflater, R.layout.fragment_document_update, null, false, component);
  }

  /**
   * Binds to a view inflated elsewhere instead of creating a new one.
   */
  public static FragmentDocumentUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDocumentUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class. The cast holds only for views inflated from
    // fragment_document_update.
    return (FragmentDocumentUpdateBinding)bind(component, view, R.layout.fragment_document_update);
  }
}
