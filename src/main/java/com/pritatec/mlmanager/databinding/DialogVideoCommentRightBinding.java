/*
 * Binds the right-hand variant of the comment dialog layout, whose root is a plain
 * QMUILinearLayout instead of a rounded one. It exposes the same seven children: send button,
 * message field, close icon, bottom bar, refresh layout, comment list and title. inflate only
 * builds the tree, and bind resolves each id in turn. The first null result exits the labeled
 * block and throws, so every field of a returned binding is non-null. Field names match the other
 * comment binding, which lets calling code treat the two layouts alike.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogVideoCommentRightBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView_;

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
   * Holds the same reference as rootView_. Both come from the single cast of the root in bind, so
   * getRoot and this field always agree.
   */
  @NonNull
  public final QMUILinearLayout rootView;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvTitle;

  private DialogVideoCommentRightBinding(@NonNull QMUILinearLayout rootView_,
      @NonNull AiSendButton btnSendButton, @NonNull EditText etMsg, @NonNull ImageView ivClose,
      @NonNull QMUILinearLayout llBottomBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull QMUILinearLayout rootView, @NonNull RecyclerView rvComments,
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
  public QMUILinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogVideoCommentRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCommentRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached separately, which keeps the returned root
    // pointing at this layout. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_video_comment_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCommentRightBinding bind(@NonNull View rootView) {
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

      // The resource id is refresh_layout, while the field is refreshLayout. Renaming the id in
      // the layout means changing this lookup.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a QMUILinearLayout. Any other root type throws
      // ClassCastException, not the missing-view error.
      QMUILinearLayout rootView2 = (QMUILinearLayout) rootView;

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

      return new DialogVideoCommentRightBinding((QMUILinearLayout) rootView, btnSendButton, etMsg,
          ivClose, llBottomBar, refreshLayout, rootView2, rvComments, tvTitle);
    }
    // Reports only the id that failed first. For example, with btnSendButton absent, the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
