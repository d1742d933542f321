/*
 * Exposes the share button, invite row and user code text of the refer-and-earn layout as final
 * fields, and builds bindings for that layout. The inflate overloads pass
 * R.layout.fragment_refer_earn to inflateInternal, and the bind overloads wrap a view that is
 * already inflated. The forms without a component fall back to DataBindingUtil's default
 * component. Each result is cast to this type, so the layout id must resolve to a subclass of it.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceButton;

public abstract class FragmentReferEarnBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceButton btnShare;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final TextView userCode;

  /**
   * Called by a subclass once it has found the three views. The references cannot be replaced
   * afterwards.
   */
  protected FragmentReferEarnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceButton btnShare, LinearLayout llInvite, TextView userCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.llInvite = llInvite;
    this.userCode = userCode;
  }

  @NonNull
  public static FragmentReferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads without a component end up here, and a null component is allowed.
    return (FragmentReferEarnBinding)inflateInternal(inflater, R.layout.fragment_refer_earn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReferEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back detached and without layout parameters from a
    // parent.
    return (FragmentReferEarnBinding)inflateInternal(inflater, R.layout.fragment_refer_earn, null, false, component);
  }

  public static FragmentReferEarnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReferEarnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when view belongs to another layout.
    return (FragmentReferEarnBinding)bind(component, view, R.layout.fragment_refer_earn);
  }
}
