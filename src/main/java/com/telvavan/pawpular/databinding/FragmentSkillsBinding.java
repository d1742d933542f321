/*
 * Gives typed access to the fragment_skills layout's addSkill TextView and recyclerView list, and
 * builds such a binding from an inflater or from a view already inflated. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() on to its counterpart, and each
 * counterpart hands R.layout.fragment_skills to ViewDataBinding. The two view fields are set once
 * in the constructor and never change.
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
 * Binding for the fragment_skills layout.
 */
public abstract class FragmentSkillsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addSkill;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  /**
   * Takes the views already located in the inflated layout and stores them in the final fields, so
   * a subclass must supply them in the order addSkill, then recyclerView.
   */
  protected FragmentSkillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addSkill,
      android.support.v7.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSkill = addSkill;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses root for layout parameters and attaches the new view to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentSkillsBinding>inflateInternal(inflater, R.layout.fragment_skills, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the inflated view detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentSkillsBinding>inflateInternal(inflater, R.layout.fragment_skills, null, false, component);
  }

  public static FragmentSkillsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSkillsBinding bind(View view, @Nullable Object component) {
    // Binds an already inflated view against the fragment_skills layout id, and the cast assumes
    // that the returned binding is of this type.
    return (FragmentSkillsBinding)bind(component, view, R.layout.fragment_skills);
  }
}
