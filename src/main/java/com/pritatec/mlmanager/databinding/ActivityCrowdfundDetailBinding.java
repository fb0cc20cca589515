/*
 * Gives typed access to the views of the activity_crowdfund_detail layout: two buttons, a button
 * container, two relative layouts, a SmartRefreshLayout, a RecyclerView and fifteen text views.
 * The inflate overloads inflate the layout and pass the root to bind. bind looks up the twenty-two
 * views in a fixed order and throws a NullPointerException naming the first id it cannot find;
 * otherwise it builds the binding through the private constructor. getRoot returns the root as a
 * LinearLayout.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCrowdfundDetailBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnComplete;

  @NonNull
  public final RelativeLayout layoutShareData;

  @NonNull
  public final RelativeLayout layoutSharePrize;

  /**
   * Typed as LinearLayout because the lookup in bind assigns it to that type; the name is kept
   * exactly as the layout id layputBtns spells it.
   */
  @NonNull
  public final LinearLayout layputBtns;

  /**
   * The refresh container from the SmartRefreshLayout library; its refresh and load callbacks are
   * set by the code holding the binding, not here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The RecyclerView is stored without an adapter or layout manager, so the caller has to set both
   * before it shows rows.
   */
  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv0Title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv13Title;

  @NonNull
  public final TextView tv1Title;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv23Title;

  @NonNull
  public final TextView tv2Title;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv3Title;

  @NonNull
  public final TextView tvCrowdfundStatus;

  @NonNull
  public final TextView tvOrderTotalNum;

  @NonNull
  public final TextView tvSellNum;

  /**
   * Private, so only bind can create instances; it stores each argument as given, relying on bind
   * to have rejected every null lookup.
   */
  private ActivityCrowdfundDetailBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnComplete,
      @NonNull RelativeLayout layoutShareData, @NonNull RelativeLayout layoutSharePrize,
      @NonNull LinearLayout layputBtns, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrder, @NonNull TextView tv0, @NonNull TextView tv0Title,
      @NonNull TextView tv1, @NonNull TextView tv13, @NonNull TextView tv13Title,
      @NonNull TextView tv1Title, @NonNull TextView tv2, @NonNull TextView tv23,
      @NonNull TextView tv23Title, @NonNull TextView tv2Title, @NonNull TextView tv3,
      @NonNull TextView tv3Title, @NonNull TextView tvCrowdfundStatus,
      @NonNull TextView tvOrderTotalNum, @NonNull TextView tvSellNum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnComplete = btnComplete;
    this.layoutShareData = layoutShareData;
    this.layoutSharePrize = layoutSharePrize;
    this.layputBtns = layputBtns;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.tv0 = tv0;
    this.tv0Title = tv0Title;
    this.tv1 = tv1;
    this.tv13 = tv13;
    this.tv13Title = tv13Title;
    this.tv1Title = tv1Title;
    this.tv2 = tv2;
    this.tv23 = tv23;
    this.tv23Title = tv23Title;
    this.tv2Title = tv2Title;
    this.tv3 = tv3;
    this.tv3Title = tv3Title;
    this.tvCrowdfundStatus = tvCrowdfundStatus;
    this.tvOrderTotalNum = tvOrderTotalNum;
    this.tvSellNum = tvSellNum;
  }

  /**
   * The return type is narrowed to LinearLayout, which matches the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static ActivityCrowdfundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; when attachToParent is true the root is added
   * afterwards with parent.addView, which requires parent to be non-null. The parent argument
   * still lets the inflater build the root's layout params.
   */
  @NonNull
  public static ActivityCrowdfundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crowdfund_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout. A root of another type passes every
   * lookup and then fails with a ClassCastException at the cast in the return statement.
   */
  @NonNull
  public static ActivityCrowdfundDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. Lookups follow field order, so if both tv_1 and tvSellNum were absent, the message
    // would name tv_1.
    missingId: {
      id = R.id.btnCancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      QMUIRoundButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.layout_share_data;
      RelativeLayout layoutShareData = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareData == null) {
        break missingId;
      }

      id = R.id.layout_share_prize;
      RelativeLayout layoutSharePrize = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharePrize == null) {
        break missingId;
      }

      // The id spelling layputBtns is the one the layout defines, so it has to be used as written
      // here for the lookup to succeed.
      id = R.id.layputBtns;
      LinearLayout layputBtns = ViewBindings.findChildViewById(rootView, id);
      if (layputBtns == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      // Ids are matched exactly, so tv_0 and tv_0_title are separate views; the field name is the
      // id in camel case, giving tv0Title.
      id = R.id.tv_0_title;
      TextView tv0Title = ViewBindings.findChildViewById(rootView, id);
      if (tv0Title == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv_13_title;
      TextView tv13Title = ViewBindings.findChildViewById(rootView, id);
      if (tv13Title == null) {
        break missingId;
      }

      id = R.id.tv_1_title;
      TextView tv1Title = ViewBindings.findChildViewById(rootView, id);
      if (tv1Title == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv_23_title;
      TextView tv23Title = ViewBindings.findChildViewById(rootView, id);
      if (tv23Title == null) {
        break missingId;
      }

      id = R.id.tv_2_title;
      TextView tv2Title = ViewBindings.findChildViewById(rootView, id);
      if (tv2Title == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_3_title;
      TextView tv3Title = ViewBindings.findChildViewById(rootView, id);
      if (tv3Title == null) {
        break missingId;
      }

      id = R.id.tvCrowdfundStatus;
      TextView tvCrowdfundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCrowdfundStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalNum;
      TextView tvOrderTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalNum == null) {
        break missingId;
      }

      id = R.id.tvSellNum;
      TextView tvSellNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSellNum == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have returned non-null; the argument order has
      // to match the constructor's parameter list.
      return new ActivityCrowdfundDetailBinding((LinearLayout) rootView, btnCancel, btnComplete,
          layoutShareData, layoutSharePrize, layputBtns, refreshLayout, rvOrder, tv0, tv0Title, tv1,
          tv13, tv13Title, tv1Title, tv2, tv23, tv23Title, tv2Title, tv3, tv3Title,
          tvCrowdfundStatus, tvOrderTotalNum, tvSellNum);
    }
    // id still holds the value from the lookup that failed, and getResourceName turns it into a
    // readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
