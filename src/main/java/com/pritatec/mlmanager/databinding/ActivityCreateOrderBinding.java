/*
 * Turns the activity_create_order layout into one object holding its RelativeLayout root and 22
 * typed child views: submit buttons, add and subtract icons, agreement, payment and service rows,
 * a RecyclerView for payment types, a toolbar and several texts. Either inflate overload builds
 * the view tree and hands its root to bind, which fetches every child by id in field order and
 * only then calls the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so a caller gets either a binding with all
 * fields set or an exception.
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
 * Each field is final and assigned once in the constructor, so a binding keeps the exact views it
 * was built from.
 */
public final class ActivityCreateOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as its concrete RelativeLayout
   * type.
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
   * A RelativeLayout child distinct from rootView, looked up by id like any other child.
   */
  @NonNull
  public final RelativeLayout tlToolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvProDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private so the only way in is bind, which has checked every argument for null first.
   */
  private ActivityCreateOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnSubmit, @NonNull QMUIRoundButton btnSubmit2,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAgreement, @NonNull ImageView ivAliPay,
      @NonNull ImageView ivBack, @NonNull QMUIRadiusImageView ivBrandLogo,
      @NonNull ImageView ivSubtract, @NonNull ImageView ivWxPay, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llAliPay, @NonNull LinearLayout llMultipleBottomBar,
      @NonNull QMUILinearLayout llService, @NonNull LinearLayout llWxPay,
      @NonNull RecyclerView rvPayTypes, @NonNull RelativeLayout tlToolbar,
      @NonNull TextView tvAgreement, @NonNull TextView tvBrandName, @NonNull TextView tvCount,
      @NonNull TextView tvProDate, @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice) {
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
    this.tvProDate = tvProDate;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent is used only for the root's layout params, and
    // attaching happens in the next step if requested.
    View root = inflater.inflate(R.layout.activity_create_order, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so both paths share the same missing-view
    // check.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and is reported with its id below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id of the first view
      // not found; with both buttons and ivAdd present and ivAgreement absent, the error names
      // ivAgreement even if later views are also absent.
      id = R.id.btnSubmit;
      // The generic result is cast to QMUIRoundButton at this assignment, so a view of another
      // class under this id throws ClassCastException instead of counting as missing.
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

      id = R.id.tvProDate;
      TextView tvProDate = ViewBindings.findChildViewById(rootView, id);
      if (tvProDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 22 children exist.
      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a RelativeLayout; any other root fails
      // here with ClassCastException after every lookup succeeded. Arguments follow the
      // constructor's parameter order, which must stay in step with the fields when a view is
      // added or removed.
      return new ActivityCreateOrderBinding((RelativeLayout) rootView, btnSubmit, btnSubmit2,
          ivAdd, ivAgreement, ivAliPay, ivBack, ivBrandLogo, ivSubtract, ivWxPay, llAgreement,
          llAliPay, llMultipleBottomBar, llService, llWxPay, rvPayTypes, tlToolbar, tvAgreement,
          tvBrandName, tvCount, tvProDate, tvTitle, tvTotalPrice);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the view, e.g. ending in id/ivAgreement for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so the views found so far are not kept anywhere.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
