/*
 * Declares the typed view handles for the chat layout, including two nested bindings for a
 * progress bar include and an empty-state include, along with the static entry points that produce
 * them. Every inflate overload funnels into inflateInternal with R.layout.fragment_chat, while
 * bind wraps a view tree that already exists. The concrete subclass supplies all view references
 * through the protected constructor.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;

public abstract class FragmentChatBinding extends ViewDataBinding {
  public final ImageButton backBtn;

  public final RelativeLayout chatBootom;

  public final FrameLayout chatEditLayout;

  public final RecyclerView chatRecyclerView;

  public final SwipeRefreshLayout chatSwipe;

  public final TypefaceEditText edMsg;

  public final TextView grpMembers;

  public final TextView grpTitle;

  /**
   * Child binding for an included layout rather than a plain view; its own views hang off it.
   */
  public final NoRecordFoundBinding noRecordFounds;

  public final IncludeProgressBarBinding progressBars;

  public final ImageButton sendBtn;

  public final Toolbar toolbar;

  public final TextView typingStatus;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the subclass
   * passes 2, one per nested binding.
   */
  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backBtn, RelativeLayout chatBootom, FrameLayout chatEditLayout,
      RecyclerView chatRecyclerView, SwipeRefreshLayout chatSwipe, TypefaceEditText edMsg,
      TextView grpMembers, TextView grpTitle, NoRecordFoundBinding noRecordFounds,
      IncludeProgressBarBinding progressBars, ImageButton sendBtn, Toolbar toolbar,
      TextView typingStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.chatBootom = chatBootom;
    this.chatEditLayout = chatEditLayout;
    this.chatRecyclerView = chatRecyclerView;
    this.chatSwipe = chatSwipe;
    this.edMsg = edMsg;
    this.grpMembers = grpMembers;
    this.grpTitle = grpTitle;
    this.noRecordFounds = noRecordFounds;
    // Registers the include with this binding as its container; the same is done for progressBars
    // just below.
    setContainedBinding(this.noRecordFounds);
    this.progressBars = progressBars;
    setContainedBinding(this.progressBars);
    this.sendBtn = sendBtn;
    this.toolbar = toolbar;
    this.typingStatus = typingStatus;
  }

  public static FragmentChatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot are handed straight on to inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
  }

  public static FragmentChatBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }

  public static FragmentChatBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(View view, Object component) {
    // Gets the binding for a view already inflated from fragment_chat and casts it to this type.
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }
}
