/*
 * Binds the right-hand consult verification layout, with the same four children as the other
 * verify binding: consult button, close icon, teacher avatar and teacher name. Both inflate
 * overloads inflate the tree unattached and pass its root to bind. bind resolves each id in order
 * and exits its labeled block on the first null, then throws with that id's resource name. A
 * returned binding therefore always has all four fields set. The root is a QMUIRoundLinearLayout
 * taken by cast, not by lookup.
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

public final class DialogVideoConsultVerifyRightBinding implements ViewBinding {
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

  private DialogVideoConsultVerifyRightBinding(@NonNull QMUIRoundLinearLayout rootView,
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
  public static DialogVideoConsultVerifyRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoConsultVerifyRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always this layout's own root, because attaching happens afterwards through addView.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video_consult_verify_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoConsultVerifyRightBinding bind(@NonNull View rootView) {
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

      // The cast to QMUIRoundLinearLayout runs last. A root of a different type throws
      // ClassCastException even when all the children were found.
      return new DialogVideoConsultVerifyRightBinding((QMUIRoundLinearLayout) rootView, btnConsult,
          ivClose, ivTeacherHead, tvTeacherName);
    }
    // id is the first one whose lookup returned null. For example, with both ivClose and
    // tvTeacherName missing, the message names ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
