/*
 * Gives typed access to the views of R.layout.fragment_property: one RecyclerView plus twelve
 * TextViews in three sets named tvChild05, tvChild510 and tvChild1012. Each set is a base view
 * together with its count, minus and plus views. All thirteen fields are public, final and set
 * once by the protected constructor, which a concrete subclass calls with views it has found.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() on, and every inflate
 * and bind path ends in ViewDataBinding with R.layout.fragment_property.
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

public abstract class FragmentPropertyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChild05;

  @NonNull
  public final TextView tvChild05count;

  @NonNull
  public final TextView tvChild05minus;

  @NonNull
  public final TextView tvChild05plus;

  @NonNull
  public final TextView tvChild1012;

  @NonNull
  public final TextView tvChild1012count;

  @NonNull
  public final TextView tvChild1012minus;

  @NonNull
  public final TextView tvChild1012plus;

  @NonNull
  public final TextView tvChild510;

  @NonNull
  public final TextView tvChild510count;

  @NonNull
  public final TextView tvChild510minus;

  @NonNull
  public final TextView tvChild510plus;

  /**
   * Parameters follow field order. Because twelve of them share the TextView type, swapping two in
   * the caller still compiles but wires the wrong view into each field.
   */
  protected FragmentPropertyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvChild05, TextView tvChild05count,
      TextView tvChild05minus, TextView tvChild05plus, TextView tvChild1012,
      TextView tvChild1012count, TextView tvChild1012minus, TextView tvChild1012plus,
      TextView tvChild510, TextView tvChild510count, TextView tvChild510minus,
      TextView tvChild510plus) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvChild05 = tvChild05;
    this.tvChild05count = tvChild05count;
    this.tvChild05minus = tvChild05minus;
    this.tvChild05plus = tvChild05plus;
    this.tvChild1012 = tvChild1012;
    this.tvChild1012count = tvChild1012count;
    this.tvChild1012minus = tvChild1012minus;
    this.tvChild1012plus = tvChild1012plus;
    this.tvChild510 = tvChild510;
    this.tvChild510count = tvChild510count;
    this.tvChild510minus = tvChild510minus;
    this.tvChild510plus = tvChild510plus;
  }

  @NonNull
  public static FragmentPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPropertyBinding>inflateInternal(inflater, R.layout.fragment_property, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller adds the returned root to a container
    // itself.
    return ViewDataBinding.<FragmentPropertyBinding>inflateInternal(inflater, R.layout.fragment_property, null, false, component);
  }

  public static FragmentPropertyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPropertyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_property; the cast relies on that.
    return (FragmentPropertyBinding)bind(component, view, R.layout.fragment_property);
  }
}
