/*
 * Binds the activity_user_face_manager layout: a LinearLayout root holding a QMUIRoundButton and
 * an ImageView found by id. inflate passes the new tree to bind, which fills both fields or throws
 * naming the id that was missing.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityUserFaceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSelectFile;

  @NonNull
  public final ImageView ivFace;

  private ActivityUserFaceManagerBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnSelectFile, @NonNull ImageView ivFace) {
    this.rootView = rootView;
    this.btnSelectFile = btnSelectFile;
    this.ivFace = ivFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent layout params; the caller attaches
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned; attaching, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_face_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFaceManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnSelectFile is looked up first, so when both views are missing the message names
      // btnSelectFile.
      id = R.id.btnSelectFile;
      QMUIRoundButton btnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.ivFace;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityUserFaceManagerBinding((LinearLayout) rootView, btnSelectFile, ivFace);
    }
    // Example: a layout without ivFace leaves id at R.id.ivFace, and the message ends in
    // id/ivFace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
