/*
 * Wraps the comment dialog layout and exposes its send button, message field, close icon, bottom
 * bar, refresh layout, comment list and title as final fields. Both inflate overloads end in bind,
 * which does every lookup, so a binding object exists only when all seven child views were found.
 * bind checks the ids in a fixed order inside a labeled block. The first lookup that returns null
 * jumps past the constructor call to code that turns that id into a resource name and throws. The
 * fields are set once in the private constructor and never reassigned.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.module.ai.weiget.AiSendButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogVideoCommentBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView_;

  @NonNull
  public final AiSendButton btnSendButton;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final QMUILinearLayout llBottomBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the same object as rootView_: bind casts the root it was given and passes that one
   * reference for both, without looking up any id for it.
   */
  @NonNull
  public final QMUIRoundLinearLayout rootView;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvTitle;

  private DialogVideoCommentBinding(@NonNull QMUIRoundLinearLayout rootView_,
      @NonNull AiSendButton btnSendButton, @NonNull EditText etMsg, @NonNull ImageView ivClose,
      @NonNull QMUILinearLayout llBottomBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull QMUIRoundLinearLayout rootView, @NonNull RecyclerView rvComments,
      @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnSendButton = btnSendButton;
    this.etMsg = etMsg;
    this.ivClose = ivClose;
    this.llBottomBar = llBottomBar;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvComments = rvComments;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so root is this layout's
    // own root rather than the parent. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSendButton;
      AiSendButton btnSendButton = ViewBindings.findChildViewById(rootView, id);
      if (btnSendButton == null) {
        break missingId;
      }

      id = R.id.etMsg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      QMUILinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast is not checked against any id. A root of another type throws ClassCastException
      // here, before the rvComments and tvTitle lookups run.
      QMUIRoundLinearLayout rootView2 = (QMUIRoundLinearLayout) rootView;

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVideoCommentBinding((QMUIRoundLinearLayout) rootView, btnSendButton, etMsg,
          ivClose, llBottomBar, refreshLayout, rootView2, rvComments, tvTitle);
    }
    // id still holds the last id tried, so the message names the first view missing in lookup
    // order. If etMsg and tvTitle are both absent, only etMsg is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
