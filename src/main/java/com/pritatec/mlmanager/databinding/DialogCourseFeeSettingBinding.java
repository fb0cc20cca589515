/*
 * Binds dialog_course_fee_setting and exposes seven child views as typed fields under a
 * QMUILinearLayout root. Field types follow the code rather than the names: etStudentNumber holds
 * a QMUIRoundButton, and edInput holds the custom MEditText. inflate builds the tree and delegates
 * to bind. bind resolves each id in order and throws on the first one missing, so every field in a
 * returned binding is non-null.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogCourseFeeSettingBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final MEditText edInput;

  /**
   * Despite the et prefix, this field is a QMUIRoundButton, as the constructor and bind require.
   */
  @NonNull
  public final QMUIRoundButton etStudentNumber;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView rvFeeList;

  @NonNull
  public final TextView tvTitle;

  private DialogCourseFeeSettingBinding(@NonNull QMUILinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSubmit, @NonNull MEditText edInput,
      @NonNull QMUIRoundButton etStudentNumber, @NonNull ImageView ivAdd,
      @NonNull RecyclerView rvFeeList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.edInput = edInput;
    this.etStudentNumber = etStudentNumber;
    this.ivAdd = ivAdd;
    this.rvFeeList = rvFeeList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseFeeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseFeeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is handled by the flag so that the
    // returned root stays the same either way.
    View root = inflater.inflate(R.layout.dialog_course_fee_setting, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseFeeSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Checks run from btn_cancel to tv_title. For example, if the first four ids resolve and ivAdd
    // is absent, id is left at R.id.ivAdd, so the message names ivAdd, and rvFeeList and tv_title
    // go unchecked.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ed_input;
      // The generic lookup result is cast to MEditText on assignment, so a view of another class
      // under ed_input throws ClassCastException here rather than breaking out.
      MEditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.etStudentNumber;
      QMUIRoundButton etStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etStudentNumber == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rvFeeList;
      RecyclerView rvFeeList = ViewBindings.findChildViewById(rootView, id);
      if (rvFeeList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast needs a QMUILinearLayout root, and it runs only after all seven lookups have
      // succeeded.
      return new DialogCourseFeeSettingBinding((QMUILinearLayout) rootView, btnCancel, btnSubmit,
          edInput, etStudentNumber, ivAdd, rvFeeList, tvTitle);
    }
    // The numeric id is turned into its package:id/name form so the exception text names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
