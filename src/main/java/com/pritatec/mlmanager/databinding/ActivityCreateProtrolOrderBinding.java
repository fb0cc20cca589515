/*
 * Turns the activity_create_protrol_order layout into one object holding its RelativeLayout root
 * and 24 typed child views: submit buttons, add and subtract icons, agreement, payment and service
 * rows, a payment-type RecyclerView, a toolbar, and texts including tvProLabel, tvProStete and
 * tvProtrolNum. inflate builds the tree and passes its root to bind, which fetches each child by
 * id in field order and calls the private constructor only when all were found. A single absent
 * child makes bind throw a NullPointerException naming it, so callers get a fully filled binding
 * or an exception.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Each field is final and set once by the constructor; the class only holds references and adds no
 * listeners or state of its own.
 */
public final class ActivityCreateProtrolOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type, so callers can use it without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSubmit;

  @NonNull
  public final QMUIRoundButton btnSubmit2;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final QMUIRadiusImageView ivBrandLogo;

  @NonNull
  public final ImageView ivSubtract;

  @NonNull
  public final ImageView ivWxPay;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llMultipleBottomBar;

  @NonNull
  public final QMUILinearLayout llService;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final RecyclerView rvPayTypes;

  /**
   * This RelativeLayout is a child found by id, separate from rootView.
   */
  @NonNull
  public final RelativeLayout tlToolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvCount;

  /**
   * Required like every other child: bind throws if tvProLabel, tvProStete or tvProtrolNum is
   * absent.
   */
  @NonNull
  public final TextView tvProLabel;

  @NonNull
  public final TextView tvProStete;

  @NonNull
  public final TextView tvProtrolNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private; bind is the only caller and passes the views in this parameter order, which has to
   * stay in step with the lookups and fields when the layout changes.
   */
  private ActivityCreateProtrolOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnSubmit, @NonNull QMUIRoundButton btnSubmit2,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAgreement, @NonNull ImageView ivAliPay,
      @NonNull ImageView ivBack, @NonNull QMUIRadiusImageView ivBrandLogo,
      @NonNull ImageView ivSubtract, @NonNull ImageView ivWxPay, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llAliPay, @NonNull LinearLayout llMultipleBottomBar,
      @NonNull QMUILinearLayout llService, @NonNull LinearLayout llWxPay,
      @NonNull RecyclerView rvPayTypes, @NonNull RelativeLayout tlToolbar,
      @NonNull TextView tvAgreement, @NonNull TextView tvBrandName, @NonNull TextView tvCount,
      @NonNull TextView tvProLabel, @NonNull TextView tvProStete, @NonNull TextView tvProtrolNum,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnSubmit2 = btnSubmit2;
    this.ivAdd = ivAdd;
    this.ivAgreement = ivAgreement;
    this.ivAliPay = ivAliPay;
    this.ivBack = ivBack;
    this.ivBrandLogo = ivBrandLogo;
    this.ivSubtract = ivSubtract;
    this.ivWxPay = ivWxPay;
    this.llAgreement = llAgreement;
    this.llAliPay = llAliPay;
    this.llMultipleBottomBar = llMultipleBottomBar;
    this.llService = llService;
    this.llWxPay = llWxPay;
    this.rvPayTypes = rvPayTypes;
    this.tlToolbar = tlToolbar;
    this.tvAgreement = tvAgreement;
    this.tvBrandName = tvBrandName;
    this.tvCount = tvCount;
    this.tvProLabel = tvProLabel;
    this.tvProStete = tvProStete;
    this.tvProtrolNum = tvProtrolNum;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProtrolOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProtrolOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params for the root,
    // and attaching, if asked for, follows.
    View root = inflater.inflate(R.layout.activity_create_protrol_order, parent, false);
    // attachToParent true requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached roots go through the same bind checks.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateProtrolOrderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and is reported with its id below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so a break leaves it at the first id not found; if
      // ivBack is absent while btnSubmit through ivAliPay exist, the message names ivBack
      // regardless of what follows.
      id = R.id.btnSubmit;
      QMUIRoundButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnSubmit2;
      QMUIRoundButton btnSubmit2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit2 == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivAgreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.ivAliPay;
      ImageView ivAliPay = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBrandLogo;
      // The generic lookup casts to QMUIRadiusImageView on assignment, so a different view class
      // under this id raises ClassCastException rather than being reported as missing.
      QMUIRadiusImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.ivSubtract;
      ImageView ivSubtract = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtract == null) {
        break missingId;
      }

      id = R.id.ivWxPay;
      ImageView ivWxPay = ViewBindings.findChildViewById(rootView, id);
      if (ivWxPay == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llAliPay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.llMultipleBottomBar;
      LinearLayout llMultipleBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llMultipleBottomBar == null) {
        break missingId;
      }

      id = R.id.llService;
      // Must be a QMUILinearLayout, not a plain LinearLayout like the neighbouring rows, or the
      // assignment cast fails.
      QMUILinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.llWxPay;
      LinearLayout llWxPay = ViewBindings.findChildViewById(rootView, id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.rvPayTypes;
      RecyclerView rvPayTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvPayTypes == null) {
        break missingId;
      }

      id = R.id.tlToolbar;
      RelativeLayout tlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tlToolbar == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvProLabel;
      TextView tvProLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProLabel == null) {
        break missingId;
      }

      id = R.id.tvProStete;
      TextView tvProStete = ViewBindings.findChildViewById(rootView, id);
      if (tvProStete == null) {
        break missingId;
      }

      id = R.id.tvProtrolNum;
      TextView tvProtrolNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProtrolNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Final lookup; getting past it means all 24 children were found.
      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a RelativeLayout; another root type
      // throws ClassCastException here even though every child was found.
      return new ActivityCreateProtrolOrderBinding((RelativeLayout) rootView, btnSubmit, btnSubmit2,
          ivAdd, ivAgreement, ivAliPay, ivBack, ivBrandLogo, ivSubtract, ivWxPay, llAgreement,
          llAliPay, llMultipleBottomBar, llService, llWxPay, rvPayTypes, tlToolbar, tvAgreement,
          tvBrandName, tvCount, tvProLabel, tvProStete, tvProtrolNum, tvTitle, tvTotalPrice);
    }
    // getResourceName gives the id as package:type/entry, so the ivBack case above ends in
    // id/ivBack instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before a binding exists, so the views already found are not kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
