/*
 * Binds the activity_add_multi_reserve layout to typed references, including the custom MButton
 * and MRelativeLayout views, a RecyclerView, RelativeLayouts and TextViews. inflate builds the
 * tree and passes its root to bind. bind resolves each child by id, treats the root itself as
 * layout_12, and calls the private constructor once every lookup has succeeded. A missing child
 * stops binding with an exception that carries its resource name. All fields are final.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MButton;
import com.pritatec.mlmanager.customview.MRelativeLayout;

public final class ActivityAddMultiReserveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnCommit;

  /**
   * Refers to the same object as rootView, since bind passes the root for both. Changes made
   * through layout_12 affect the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout layout_12;

  @NonNull
  public final RelativeLayout layoutRemark;

  @NonNull
  public final MRelativeLayout layoutSelectedLable;

  @NonNull
  public final RelativeLayout rlMemberNum;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final TextView tvCourseData;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSelectedLable;

  /**
   * Private, so bind is the only path. It supplies rootView twice, once as the root and once as
   * layout_12.
   */
  private ActivityAddMultiReserveBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnCommit, @NonNull LinearLayout layout_12,
      @NonNull RelativeLayout layoutRemark, @NonNull MRelativeLayout layoutSelectedLable,
      @NonNull RelativeLayout rlMemberNum, @NonNull RecyclerView rvLabelList,
      @NonNull TextView tvCourseData, @NonNull TextView tvCourseName,
      @NonNull TextView tvMemberNum, @NonNull TextView tvRemark,
      @NonNull TextView tvSelectedLable) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.layout_12 = layout_12;
    this.layoutRemark = layoutRemark;
    this.layoutSelectedLable = layoutSelectedLable;
    this.rlMemberNum = rlMemberNum;
    this.rvLabelList = rvLabelList;
    this.tvCourseData = tvCourseData;
    this.tvCourseName = tvCourseName;
    this.tvMemberNum = tvMemberNum;
    this.tvRemark = tvRemark;
    this.tvSelectedLable = tvSelectedLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMultiReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is returned detached, without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMultiReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets matching layout params, with attachToRoot false. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_multi_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMultiReserveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each null lookup breaks out with id holding that view. Only the first absent one, in field
    // order, is named in the error.
    missingId: {
      id = R.id.btnCommit;
      // The result is cast to the custom MButton type on assignment. A view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      MButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // layout_12 is the root view itself.
      LinearLayout layout12 = (LinearLayout) rootView;

      id = R.id.layoutRemark;
      RelativeLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.layoutSelectedLable;
      // Must be an MRelativeLayout in the layout, not a plain RelativeLayout, or the assignment
      // cast fails.
      MRelativeLayout layoutSelectedLable = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedLable == null) {
        break missingId;
      }

      id = R.id.rlMemberNum;
      RelativeLayout rlMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberNum == null) {
        break missingId;
      }

      id = R.id.rvLabelList;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
        break missingId;
      }

      id = R.id.tvCourseData;
      TextView tvCourseData = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseData == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvMemberNum;
      TextView tvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNum == null) {
        break missingId;
      }

      // The id is tv_remark while the field is tvRemark. Renaming the id must be matched here.
      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSelectedLable;
      TextView tvSelectedLable = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLable == null) {
        break missingId;
      }

      // The cast on rootView is the same one used for layout12, so a non-LinearLayout root fails
      // before any child lookup runs.
      return new ActivityAddMultiReserveBinding((LinearLayout) rootView, btnCommit, layout12,
          layoutRemark, layoutSelectedLable, rlMemberNum, rvLabelList, tvCourseData, tvCourseName,
          tvMemberNum, tvRemark, tvSelectedLable);
    }
    // getResourceName turns the int id into a package:id/entry string, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
