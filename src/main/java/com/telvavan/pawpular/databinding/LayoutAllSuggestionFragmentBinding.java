/*
 * Gives typed access to the views of the layout_all_suggestion_fragment layout, holding its
 * RecyclerView as a final field. Every inflate and bind overload ends in a ViewDataBinding call
 * that carries this layout's resource id, and the library uses that id to build the matching
 * concrete binding. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(), so they and the deprecated ones behave the same.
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
 * Binding for the layout_all_suggestion_fragment layout.
 */
public abstract class LayoutAllSuggestionFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found in the inflated tree, so
   * callers use it directly instead of searching with findViewById.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  /**
   * The local field count is handed straight to ViewDataBinding; a subclass passes the view it
   * resolved for the recyclerView slot.
   */
  protected LayoutAllSuggestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutAllSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAllSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<LayoutAllSuggestionFragmentBinding>inflateInternal(inflater, R.layout.layout_all_suggestion_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAllSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAllSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root carries no parent layout params until
    // something adds it to a container.
    return ViewDataBinding.<LayoutAllSuggestionFragmentBinding>inflateInternal(inflater, R.layout.layout_all_suggestion_fragment, null, false, component);
  }

  public static LayoutAllSuggestionFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAllSuggestionFragmentBinding bind(View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only when the view is the root of this
    // layout.
    return (LayoutAllSuggestionFragmentBinding)bind(component, view, R.layout.layout_all_suggestion_fragment);
  }
}
