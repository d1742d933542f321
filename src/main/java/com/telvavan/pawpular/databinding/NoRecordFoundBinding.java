/*
 * Exposes the one text view of the no_record_found layout through a typed field, and creates the
 * binding either by inflating that layout or by binding a view already inflated from it. Each
 * inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.no_record_found. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

public abstract class NoRecordFoundBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView noRecordFound;

  protected NoRecordFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView noRecordFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noRecordFound = noRecordFound;
  }

  @NonNull
  public static NoRecordFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the inflated view is added to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoRecordFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoRecordFoundBinding>inflateInternal(inflater, R.layout.no_record_found, root, attachToRoot, component);
  }

  @NonNull
  public static NoRecordFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoRecordFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and has no layout parameters derived
    // from a parent.
    return ViewDataBinding.<NoRecordFoundBinding>inflateInternal(inflater, R.layout.no_record_found, null, false, component);
  }

  public static NoRecordFoundBinding bind(@NonNull View view) {
    // view should be the root of a view tree inflated from no_record_found.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoRecordFoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoRecordFoundBinding)bind(component, view, R.layout.no_record_found);
  }
}
