/*
 * Gathers eleven views from an inflated item_mcoupon_member tree into typed fields: two
 * QMUIRoundButtons (btnDelete, btnVirify), a QMUIRadiusImageView for the member head, a plain View
 * line, and seven TextViews for the coupon, member, date and status fields. inflate creates the
 * tree and delegates to bind. bind resolves the IDs one by one in a fixed order and returns a
 * binding only when all eleven resolve. The first lookup that comes back null ends the sequence
 * and leads to an exception naming that view's resource.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemMcouponMemberBinding implements ViewBinding {
  /**
   * The LinearLayout root is private; bind guarantees its type through a cast, and getRoot exposes
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnDelete;

  @NonNull
  public final QMUIRoundButton btnVirify;

  @NonNull
  public final QMUIRadiusImageView ivMemberHead;

  /**
   * Declared only as View, so bind accepts any widget type under remind_split_line.
   */
  @NonNull
  public final View remindSplitLine;

  @NonNull
  public final TextView tvApplyDate;

  @NonNull
  public final TextView tvCouponNo;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberPhone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValidDate;

  /**
   * Private constructor taking every view already resolved; the argument order matches the lookup
   * order in bind.
   */
  private ItemMcouponMemberBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnDelete, @NonNull QMUIRoundButton btnVirify,
      @NonNull QMUIRadiusImageView ivMemberHead, @NonNull View remindSplitLine,
      @NonNull TextView tvApplyDate, @NonNull TextView tvCouponNo, @NonNull TextView tvCreateDate,
      @NonNull TextView tvMemberName, @NonNull TextView tvMemberPhone, @NonNull TextView tvStatus,
      @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnVirify = btnVirify;
    this.ivMemberHead = ivMemberHead;
    this.remindSplitLine = remindSplitLine;
    this.tvApplyDate = tvApplyDate;
    this.tvCouponNo = tvCouponNo;
    this.tvCreateDate = tvCreateDate;
    this.tvMemberName = tvMemberName;
    this.tvMemberPhone = tvMemberPhone;
    this.tvStatus = tvStatus;
    this.tvValidDate = tvValidDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMcouponMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMcouponMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only supplies layout params, and a true
    // attachToParent then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_mcoupon_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMcouponMemberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order, from btnDelete through tvValidDate, and each one sets id
    // before searching; if every view up to tvCreateDate is found but tvMemberName is missing, the
    // exception names tvMemberName, and the later views are never looked up.
    missingId: {
      id = R.id.btnDelete;
      QMUIRoundButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnVirify;
      QMUIRoundButton btnVirify = ViewBindings.findChildViewById(rootView, id);
      if (btnVirify == null) {
        break missingId;
      }

      id = R.id.ivMemberHead;
      QMUIRadiusImageView ivMemberHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberHead == null) {
        break missingId;
      }

      // Unlike most IDs in this layout, this one uses underscores (remind_split_line), while the
      // field is named remindSplitLine.
      id = R.id.remind_split_line;
      View remindSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (remindSplitLine == null) {
        break missingId;
      }

      id = R.id.tvApplyDate;
      TextView tvApplyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDate == null) {
        break missingId;
      }

      id = R.id.tvCouponNo;
      TextView tvCouponNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNo == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvMemberPhone;
      TextView tvMemberPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPhone == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This is the last of the eleven checks; passing it means every constructor argument is
      // non-null.
      id = R.id.tvValidDate;
      TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDate == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has some other type, even
      // when all child views were found.
      return new ItemMcouponMemberBinding((LinearLayout) rootView, btnDelete, btnVirify,
          ivMemberHead, remindSplitLine, tvApplyDate, tvCouponNo, tvCreateDate, tvMemberName,
          tvMemberPhone, tvStatus, tvValidDate);
    }
    // Reached only by a break, so id names exactly the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
