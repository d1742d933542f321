/*
 * Gives a binding for the grooming direction layout, which exposes no view fields and only the
 * root view through ViewDataBinding. Its static factories inflate
 * R.layout.fragment_grooming_direction or bind to a view that already holds it. The short
 * overloads add DataBindingUtil's default component and defer to the deprecated ones, which call
 * the ViewDataBinding helpers.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;

public abstract class FragmentGroomingDirectionBinding extends ViewDataBinding {

  /**
   * Only the component, the root and the observed-field count reach the parent, because no views
   * are kept as fields.
   */
  protected FragmentGroomingDirectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentGroomingDirectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingDirectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // This cast relies on fragment_grooming_direction resolving to this binding type.
    return (FragmentGroomingDirectionBinding)inflateInternal(inflater, R.layout.fragment_grooming_direction, root, attachToRoot, bindingComponent);
  }

  public static FragmentGroomingDirectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingDirectionBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root.
    return (FragmentGroomingDirectionBinding)inflateInternal(inflater, R.layout.fragment_grooming_direction, null, false, bindingComponent);
  }

  public static FragmentGroomingDirectionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroomingDirectionBinding bind(View view, Object bindingComponent) {
    // The view must hold fragment_grooming_direction for the cast to match.
    return (FragmentGroomingDirectionBinding)bind(bindingComponent, view, R.layout.fragment_grooming_direction);
  }
}
