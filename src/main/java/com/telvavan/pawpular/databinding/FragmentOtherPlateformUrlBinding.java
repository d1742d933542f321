/*
 * Abstract binding for fragment_other_plateform_url. Its three text fields, the save button and
 * the frame around the button are held as public final fields. Static inflate overloads create
 * that layout, and bind attaches to a view already inflated from it. Overloads that take no
 * component fall back to the data-binding default component.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.telvavan.pawpular.R;

/**
 * The class is abstract, so callers get instances through the static factories.
 */
public abstract class FragmentOtherPlateformUrlBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edProfile1;

  @NonNull
  public final EditText edProfile2;

  @NonNull
  public final EditText edProfile3;

  @NonNull
  public final FrameLayout flSave;

  /**
   * edProfile1 to edProfile3 share one type, so a subclass that swapped their arguments would
   * still compile but bind each field to the wrong view.
   */
  protected FragmentOtherPlateformUrlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, EditText edProfile1, EditText edProfile2,
      EditText edProfile3, FrameLayout flSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.edProfile1 = edProfile1;
    this.edProfile2 = edProfile2;
    this.edProfile3 = edProfile3;
    this.flSave = flSave;
  }

  /**
   * With attachToRoot false, the new view stays detached and root only provides layout parameters.
   */
  @NonNull
  public static FragmentOtherPlateformUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherPlateformUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOtherPlateformUrlBinding>inflateInternal(inflater, R.layout.fragment_other_plateform_url, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtherPlateformUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned view is detached.
   */
  @NonNull
  @Deprecated
  public static FragmentOtherPlateformUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtherPlateformUrlBinding>inflateInternal(inflater, R.layout.fragment_other_plateform_url, null, false, component);
  }

  public static FragmentOtherPlateformUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_other_plateform_url.
   */
  @Deprecated
  public static FragmentOtherPlateformUrlBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOtherPlateformUrlBinding)bind(component, view, R.layout.fragment_other_plateform_url);
  }
}
