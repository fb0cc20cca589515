/*
 * Binds the item_course_fee_course_3 layout, pairing its LinearLayout root with two MEditText
 * inputs and an ImageView, all of which bind must find beneath the root before a binding is built.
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
import com.pritatec.mlmanager.customview.MEditText;

public final class ItemCourseFeeCourse3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText edInput;

  @NonNull
  public final MEditText etStudentNumber;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Takes views already checked non-null by bind; the two MEditText fields come from separate
   * lookups, ed_input and etStudentNumber.
   */
  private ItemCourseFeeCourse3Binding(@NonNull LinearLayout rootView, @NonNull MEditText edInput,
      @NonNull MEditText etStudentNumber, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.edInput = edInput;
    this.etStudentNumber = etStudentNumber;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseFeeCourse3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseFeeCourse3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root take layout params suited to parent
    // without being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_fee_course_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseFeeCourse3Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // The ids are checked in the order ed_input, etStudentNumber, ivDelete; if only ivDelete is
    // absent, both inputs are found and then dropped when the exception is thrown.
    missingId: {
      id = R.id.ed_input;
      MEditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.etStudentNumber;
      MEditText etStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etStudentNumber == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new ItemCourseFeeCourse3Binding((LinearLayout) rootView, edInput, etStudentNumber,
          ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever built with a null child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
