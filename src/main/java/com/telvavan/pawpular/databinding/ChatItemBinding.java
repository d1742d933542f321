/*
 * Holds the typed view handles for the chat_item layout and the static ways to get them. The
 * inflate overloads build a new tree from R.layout.chat_item. The bind overloads attach to a tree
 * that already exists. Forms without a component argument pass DataBindingUtil's default component
 * to the forms that take one, and the concrete subclass supplies the resolved views to the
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
 * Binding for the chat_item layout.
 */
public abstract class ChatItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bgLayout;

  @NonNull
  public final android.widget.LinearLayout chatRootView;

  @NonNull
  public final android.widget.TextView msgText;

  @NonNull
  public final android.widget.ImageView profilePic;

  @NonNull
  public final android.widget.TextView senderName;

  @NonNull
  public final android.widget.TextView spMsg;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.TextView tvTime;

  protected ChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bgLayout,
      android.widget.LinearLayout chatRootView,
      android.widget.TextView msgText,
      android.widget.ImageView profilePic,
      android.widget.TextView senderName,
      android.widget.TextView spMsg,
      android.widget.TextView timeText,
      android.widget.TextView tvTime) {
    // The views arrive resolved and typed, in the order the subclass casts them from its bindings
    // array. They are final, so each field always refers to a view of this one tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLayout = bgLayout;
    this.chatRootView = chatRootView;
    this.msgText = msgText;
    this.profilePic = profilePic;
    this.senderName = senderName;
    this.spMsg = spMsg;
    this.timeText = timeText;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call rather than held, so the component in force
    // at inflation time is the one used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, as with LayoutInflater.
    return ViewDataBinding.<ChatItemBinding>inflateInternal(inflater, R.layout.chat_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the returned root has no parent layout
    // parameters until a caller adds it to a container.
    return ViewDataBinding.<ChatItemBinding>inflateInternal(inflater, R.layout.chat_item, null, false, component);
  }

  public static ChatItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemBinding bind(View view, @Nullable Object component) {
    // The layout id chooses which binding class is built for view, so the cast holds only when
    // view was inflated from chat_item.
    return (ChatItemBinding)bind(component, view, R.layout.chat_item);
  }
}
