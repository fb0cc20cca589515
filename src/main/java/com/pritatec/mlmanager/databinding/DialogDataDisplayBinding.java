/*
 * Binds dialog_data_display, a QMUILinearLayout root holding four TextViews and a RecyclerView, as
 * typed final fields. Callers inflate through one of the two overloads or pass an existing view to
 * bind. bind resolves the five ids in a fixed order and returns a binding only if all are present.
 * Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DialogDataDisplayBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final RecyclerView rvOptionData;

  @NonNull
  public final TextView tvBottomMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogDataDisplayBinding(@NonNull QMUILinearLayout rootView,
      @NonNull TextView btnDismiss, @NonNull TextView btnSubmit,
      @NonNull RecyclerView rvOptionData, @NonNull TextView tvBottomMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnSubmit = btnSubmit;
    this.rvOptionData = rvOptionData;
    this.tvBottomMsg = tvBottomMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params while
    // leaving the decision to attach with the caller's flag.
    View root = inflater.inflate(R.layout.dialog_data_display, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataDisplayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // The order sets which id is reported. With btnDismiss and btnSubmit present but rvOptionData
    // absent, id stays at R.id.rvOptionData when the break runs, and the two remaining ids are
    // never checked.
    missingId: {
      id = R.id.btnDismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rvOptionData;
      RecyclerView rvOptionData = ViewBindings.findChildViewById(rootView, id);
      if (rvOptionData == null) {
        break missingId;
      }

      id = R.id.tvBottomMsg;
      TextView tvBottomMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the inflated root is not a QMUILinearLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      return new DialogDataDisplayBinding((QMUILinearLayout) rootView, btnDismiss, btnSubmit,
          rvOptionData, tvBottomMsg, tvTitle);
    }
    // getResourceName gives the full resource name of whichever id broke the block, so the error
    // text points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
