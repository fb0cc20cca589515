/*
 * Binds the dialog_ai_bottom layout and exposes seven named child views as typed final fields,
 * with the outer LinearLayout returned by getRoot. Callers get an instance from either inflate
 * overload or by calling bind on a view they already have. Every path ends in bind, which resolves
 * all seven ids before it calls the private constructor, so a binding never holds a missing view.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class DialogAiBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout btnAiStop;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final QMUIRadiusImageView ivAiLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvAiCount;

  private DialogAiBottomBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILinearLayout btnAiStop, @NonNull Button btnSend, @NonNull EditText etMsg,
      @NonNull QMUIRadiusImageView ivAiLogo, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvChat, @NonNull TextView tvAiCount) {
    this.rootView = rootView;
    this.btnAiStop = btnAiStop;
    this.btnSend = btnSend;
    this.etMsg = etMsg;
    this.ivAiLogo = ivAiLogo;
    this.ivClose = ivClose;
    this.rvChat = rvChat;
    this.tvAiCount = tvAiCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params; the root is attached separately so
    // that inflate can hand the same view to bind whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_ai_bottom, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run in field order and stop at the first absent id. For example, if btn_ai_stop and
    // btn_send are found but et_msg is not, the break leaves id at R.id.et_msg, the error names
    // et_msg, and the later ids are never checked.
    missingId: {
      id = R.id.btn_ai_stop;
      QMUILinearLayout btnAiStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAiStop == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.iv_ai_logo;
      QMUIRadiusImageView ivAiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tv_ai_count;
      TextView tvAiCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCount == null) {
        break missingId;
      }

      // The root must actually be a LinearLayout; otherwise this cast throws ClassCastException
      // after all seven lookups have succeeded.
      return new DialogAiBottomBinding((LinearLayout) rootView, btnAiStop, btnSend, etMsg, ivAiLogo,
          ivClose, rvChat, tvAiCount);
    }
    // getResourceName turns the numeric id into its full package:id/name string, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
