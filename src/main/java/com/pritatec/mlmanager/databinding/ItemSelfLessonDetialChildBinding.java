/*
 * Holds references to every view of a row built on a LinearLayout root: a user image, several text
 * labels and MTextView items, a QMUIRoundButton and three nested LinearLayout groups. inflate
 * builds the row from its layout resource and passes it to bind. Bind resolves the eighteen
 * required children one by one in a fixed order and constructs the binding only when all are
 * present. The first absent id aborts binding with a NullPointerException naming that id, so every
 * listed view must exist in the layout.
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
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemSelfLessonDetialChildBinding implements ViewBinding {
  /**
   * Backs getRoot. Bind passes the same cast root here and to the public rootView field, so both
   * always point at one view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final MTextView btnCancel;

  @NonNull
  public final MTextView btnCancelSign;

  @NonNull
  public final MTextView btnSign;

  @NonNull
  public final CircularImage ivUser;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layoutBtns;

  @NonNull
  public final LinearLayout layoutSign;

  /**
   * Public copy of the root reference. Bind does not look it up by id but reuses the cast
   * rootView.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCancelPunish;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final MTextView tvGoRecord;

  @NonNull
  public final QMUIRoundButton tvOutSide;

  @NonNull
  public final MTextView tvRecord;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final MTextView tvSignStatus;

  @NonNull
  public final TextView tvStatu;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvYue;

  /**
   * Parameter order must match the argument order in bind exactly. Many parameters share a type,
   * so a swap would still compile but would mix up views.
   */
  private ItemSelfLessonDetialChildBinding(@NonNull LinearLayout rootView_,
      @NonNull MTextView btnCancel, @NonNull MTextView btnCancelSign, @NonNull MTextView btnSign,
      @NonNull CircularImage ivUser, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layoutBtns, @NonNull LinearLayout layoutSign,
      @NonNull LinearLayout rootView, @NonNull TextView tvBalance,
      @NonNull TextView tvCancelPunish, @NonNull TextView tvCardName,
      @NonNull MTextView tvGoRecord, @NonNull QMUIRoundButton tvOutSide,
      @NonNull MTextView tvRecord, @NonNull TextView tvRemark, @NonNull MTextView tvSignStatus,
      @NonNull TextView tvStatu, @NonNull TextView tvUserName, @NonNull TextView tvYue) {
    this.rootView_ = rootView_;
    this.btnCancel = btnCancel;
    this.btnCancelSign = btnCancelSign;
    this.btnSign = btnSign;
    this.ivUser = ivUser;
    this.layout1 = layout1;
    this.layoutBtns = layoutBtns;
    this.layoutSign = layoutSign;
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvCancelPunish = tvCancelPunish;
    this.tvCardName = tvCardName;
    this.tvGoRecord = tvGoRecord;
    this.tvOutSide = tvOutSide;
    this.tvRecord = tvRecord;
    this.tvRemark = tvRemark;
    this.tvSignStatus = tvSignStatus;
    this.tvStatu = tvStatu;
    this.tvUserName = tvUserName;
    this.tvYue = tvYue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSelfLessonDetialChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfLessonDetialChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the row layout params from parent without
    // adding it. Adding happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_self_lesson_detial_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfLessonDetialChildBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters. Each null result breaks out of
    // this block with id still set to the id just tried.
    missingId: {
      id = R.id.btn_cancel;
      MTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel_sign;
      MTextView btnCancelSign = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSign == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      MTextView btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.iv_user;
      CircularImage ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      LinearLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      // The cast sits among the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only after the first seven children are found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_cancel_punish;
      TextView tvCancelPunish = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelPunish == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_go_record;
      MTextView tvGoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRecord == null) {
        break missingId;
      }

      // Unlike most tv-prefixed fields, this one is typed QMUIRoundButton. The view with this id
      // must be that widget or a subclass, or the assignment throws ClassCastException.
      id = R.id.tv_outSide;
      QMUIRoundButton tvOutSide = ViewBindings.findChildViewById(rootView, id);
      if (tvOutSide == null) {
        break missingId;
      }

      id = R.id.tv_record;
      MTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sign_status;
      MTextView tvSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignStatus == null) {
        break missingId;
      }

      id = R.id.tv_statu;
      TextView tvStatu = ViewBindings.findChildViewById(rootView, id);
      if (tvStatu == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      TextView tvYue = ViewBindings.findChildViewById(rootView, id);
      if (tvYue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The first argument and rootView_ are the
      // same object, filling getRoot's field and the public rootView.
      return new ItemSelfLessonDetialChildBinding((LinearLayout) rootView, btnCancel, btnCancelSign,
          btnSign, ivUser, layout1, layoutBtns, layoutSign, rootView_, tvBalance, tvCancelPunish,
          tvCardName, tvGoRecord, tvOutSide, tvRecord, tvRemark, tvSignStatus, tvStatu, tvUserName,
          tvYue);
    }
    // Turns the failing id into its resource name. For example, a missing tv_yue after all the
    // others succeed yields a message ending in id/tv_yue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
