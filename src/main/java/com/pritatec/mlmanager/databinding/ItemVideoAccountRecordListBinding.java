/*
 * Gives typed access to the views of a record row: a rounded member head image, a divider view and
 * five text labels, all children of a LinearLayout root. inflate turns the layout resource into
 * views and calls bind. Bind finds each child by id in a fixed order and builds the binding only
 * when none is missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemVideoAccountRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivMemberHead;

  /**
   * Declared as plain View, so bind accepts any widget type under remind_split_line without a cast
   * failure.
   */
  @NonNull
  public final View remindSplitLine;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvOptTrueName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSkuTitle;

  /**
   * Private, so instances come only from bind, which has checked that every field is non-null.
   */
  private ItemVideoAccountRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView ivMemberHead, @NonNull View remindSplitLine,
      @NonNull TextView tvCreateTime, @NonNull TextView tvMemberName,
      @NonNull TextView tvOptTrueName, @NonNull TextView tvRemark, @NonNull TextView tvSkuTitle) {
    this.rootView = rootView;
    this.ivMemberHead = ivMemberHead;
    this.remindSplitLine = remindSplitLine;
    this.tvCreateTime = tvCreateTime;
    this.tvMemberName = tvMemberName;
    this.tvOptTrueName = tvOptTrueName;
    this.tvRemark = tvRemark;
    this.tvSkuTitle = tvSkuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAccountRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAccountRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the row itself rather than parent. When
    // attachToParent is true, the row is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_video_account_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAccountRecordListBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the code after this block. id keeps the value of the lookup
    // that failed, which the exception then reports.
    missingId: {
      id = R.id.ivMemberHead;
      QMUIRadiusImageView ivMemberHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberHead == null) {
        break missingId;
      }

      id = R.id.remind_split_line;
      View remindSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (remindSplitLine == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvOptTrueName;
      TextView tvOptTrueName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptTrueName == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSkuTitle;
      TextView tvSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. With any other root type this throws
      // ClassCastException after all seven children were found.
      return new ItemVideoAccountRecordListBinding((LinearLayout) rootView, ivMemberHead,
          remindSplitLine, tvCreateTime, tvMemberName, tvOptTrueName, tvRemark, tvSkuTitle);
    }
    // For example, if tvRemark is the first child not found, id equals R.id.tvRemark and the
    // message ends with the resource name id/tvRemark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
