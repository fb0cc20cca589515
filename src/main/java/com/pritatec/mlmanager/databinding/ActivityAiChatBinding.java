/*
 * Inflates the AI chat layout and keeps typed references to its LinearLayout root and five
 * descendant views, so callers skip per-view lookups. Both inflate overloads end in bind, which
 * looks the children up in field order and throws a NullPointerException naming the first id that
 * yields no view. The constructor is private, so bind is the only path that builds an instance,
 * and every field is final once it returns.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ActivityAiChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edInput;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final QMUILinearLayout layoutBottomBar;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvMeun;

  private ActivityAiChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edInput, @NonNull AppCompatImageView ivSend,
      @NonNull QMUILinearLayout layoutBottomBar, @NonNull RecyclerView rvChat,
      @NonNull RecyclerView rvMeun) {
    this.rootView = rootView;
    this.edInput = edInput;
    this.ivSend = ivSend;
    this.layoutBottomBar = layoutBottomBar;
    this.rvChat = rvChat;
    this.rvMeun = rvMeun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the layout root that bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.ed_input;
      AppCompatEditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      QMUILinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rv_meun;
      RecyclerView rvMeun = ViewBindings.findChildViewById(rootView, id);
      if (rvMeun == null) {
        break missingId;
      }

      // Every lookup passed; the cast assumes the layout's top element is a LinearLayout and
      // throws ClassCastException otherwise.
      return new ActivityAiChatBinding((LinearLayout) rootView, edInput, ivSend, layoutBottomBar,
          rvChat, rvMeun);
    }
    // Only reached through a break, so id holds the first lookup that failed: if ed_input is found
    // but iv_send is not, the message names iv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
