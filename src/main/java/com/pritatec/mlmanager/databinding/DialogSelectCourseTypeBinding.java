/*
 * Gives typed access to the close icon, list and title of the R.layout.dialog_select_course_type
 * layout. Both inflate overloads end in bind, which checks the three children in a fixed order and
 * only then calls the private constructor, so each public field is set once and is non-null.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogSelectCourseTypeBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCourseTypeList;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectCourseTypeBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvCourseTypeList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvCourseTypeList = rvCourseTypeList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCourseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller must add
    // getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCourseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the root take layout parameters from it, while the false flag
    // leaves attachment to the addView call below.
    View root = inflater.inflate(R.layout.dialog_select_course_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCourseTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvCourseTypeList;
      RecyclerView rvCourseTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseTypeList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSelectCourseTypeBinding((QMUIRoundLinearLayout) rootView, ivClose,
          rvCourseTypeList, tvTitle);
    }
    // Reached only through a break; getResourceName turns the failed numeric id into a readable
    // name for the message, for example one ending in id/rvCourseTypeList when the list is the
    // first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
