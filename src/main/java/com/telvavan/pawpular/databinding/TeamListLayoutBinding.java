/*
 * Supplies inflate and bind factories for the team_list_layout layout; its binding carries no
 * child view fields, only the root from ViewDataBinding. The non-deprecated overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.team_list_layout to ViewDataBinding. Instances are created by a subclass through the
 * protected constructor.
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
 * Binding for the team_list_layout layout, with no views reached by id.
 */
public abstract class TeamListLayoutBinding extends ViewDataBinding {
  /**
   * Takes only the root and the local field count, since there are no views to assign.
   */
  protected TeamListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Attaches to root only when attachToRoot is true; with a null root no parent layout parameters
   * are resolved.
   */
  @NonNull
  public static TeamListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeamListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id makes inflateInternal build team_list_layout and return it typed as this
    // binding.
    return ViewDataBinding.<TeamListLayoutBinding>inflateInternal(inflater, R.layout.team_list_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the root in a container.
   */
  @NonNull
  public static TeamListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeamListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot make this the detached variant used above.
    return ViewDataBinding.<TeamListLayoutBinding>inflateInternal(inflater, R.layout.team_list_layout, null, false, component);
  }

  /**
   * Wraps a root already inflated from team_list_layout.
   */
  public static TeamListLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamListLayoutBinding bind(View view, @Nullable Object component) {
    // The cast requires the view to be this layout's root.
    return (TeamListLayoutBinding)bind(component, view, R.layout.team_list_layout);
  }
}
