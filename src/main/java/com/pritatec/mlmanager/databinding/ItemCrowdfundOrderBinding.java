/*
 * Binds the item_crowdfund_order layout: a LinearLayout root with a SelectableRoundedImageView, a
 * plain View and seven TextViews, all required. bind finds each beneath the root in turn and only
 * then calls the private constructor, so a binding never holds a null child; both inflate forms
 * end in bind.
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

import com.joooonho.SelectableRoundedImageView;
import com.pritatec.mlmanager.R;

public final class ItemCrowdfundOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRoundedImageView icon;

  @NonNull
  public final View remindTopLine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvTime;

  /**
   * Argument order must match the call in bind exactly; seven arguments share the TextView type,
   * so swapping two would compile yet point fields at the wrong views.
   */
  private ItemCrowdfundOrderBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRoundedImageView icon, @NonNull View remindTopLine,
      @NonNull TextView tvName, @NonNull TextView tvOrderNo, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus, @NonNull TextView tvSubTitle2,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.icon = icon;
    this.remindTopLine = remindTopLine;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvPayStatus = tvPayStatus;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrowdfundOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrowdfundOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crowdfund_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrowdfundOrderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Nine lookups follow, each setting id before it searches, so at the break id holds the one
      // that failed: if tv_price is missing, icon through tv_pay_status are found, the checks stop
      // there, and the message names package:id/tv_price.
      id = R.id.icon;
      SelectableRoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remind_top_line;
      // remindTopLine is typed as a plain View, so a view of any class with this id satisfies the
      // lookup.
      View remindTopLine = ViewBindings.findChildViewById(rootView, id);
      if (remindTopLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_title2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The lookups succeed on any ViewGroup root, so a root of another type fails only here, with
      // ClassCastException.
      return new ItemCrowdfundOrderBinding((LinearLayout) rootView, icon, remindTopLine, tvName,
          tvOrderNo, tvPayStatus, tvPrice, tvStatus, tvSubTitle2, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
