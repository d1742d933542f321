/*
 * Abstract binding for the language-list fragment layout. It holds the two id-bearing views as
 * public final fields and offers static factories that either inflate R.layout.fragment_language
 * or bind to an existing view. Each factory delegates to the library and uses the default
 * component unless one is passed in.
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

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceButton;

/**
 * Subclasses supply the views through the protected constructor; callers obtain instances through
 * inflate or bind.
 */
public abstract class FragmentLanguageBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceButton addAnotherLanguage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount tells the base class how many observables to track. The views are stored as
   * given, with no null check.
   */
  protected FragmentLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceButton addAnotherLanguage, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnotherLanguage = addAnotherLanguage;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters and the new view stays
   * unattached.
   */
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the returned view belongs to no container.
   */
  @NonNull
  @Deprecated
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, null, false, component);
  }

  public static FragmentLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast works only if the view was inflated from fragment_language, since the library looks
   * up the binding by that layout id.
   */
  @Deprecated
  public static FragmentLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLanguageBinding)bind(component, view, R.layout.fragment_language);
  }
}
