/*
 * Binds the consult verification dialog layout and exposes its consult button, close icon, teacher
 * avatar and teacher name. inflate builds the view tree and hands its root to bind. bind looks up
 * the four ids in turn and throws on the first absent one, so code holding a binding can use every
 * field without null checks. The root itself is only cast, never looked up, and getRoot returns
 * it.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogVideoConsultVerifyBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnConsult;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final QMUIRadiusImageView ivTeacherHead;

  @NonNull
  public final TextView tvTeacherName;

  private DialogVideoConsultVerifyBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton btnConsult, @NonNull ImageView ivClose,
      @NonNull QMUIRadiusImageView ivTeacherHead, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.btnConsult = btnConsult;
    this.ivClose = ivClose;
    this.ivTeacherHead = ivTeacherHead;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoConsultVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoConsultVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is a separate addView, so bind receives this layout's
    // root and not the parent. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_video_consult_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoConsultVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConsult;
      QMUIRoundButton btnConsult = ViewBindings.findChildViewById(rootView, id);
      if (btnConsult == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTeacherHead;
      QMUIRadiusImageView ivTeacherHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherHead == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root of the wrong type therefore
      // fails with ClassCastException rather than with the missing-view message.
      return new DialogVideoConsultVerifyBinding((QMUIRoundLinearLayout) rootView, btnConsult,
          ivClose, ivTeacherHead, tvTeacherName);
    }
    // The name comes from the id that failed. When btnConsult is missing, no later id is looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
