/*
 * Holds direct references to the eighteen child views of one row built from
 * R.layout.item_wechat_order: seven LinearLayouts, a nested RecyclerView and ten TextViews. Either
 * inflate overload builds the row and hands its root to bind, or a caller can call bind on a view
 * it already has. bind looks the children up in a fixed order and throws at the first one it
 * cannot find, so every field of a returned binding is set.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

/**
 * Fixed once built: every field is final and is set only by the private constructor, which only
 * bind calls.
 */
public final class ItemWechatOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is never null on a returned binding, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout llDeliver;

  @NonNull
  public final LinearLayout llDeliverAddr;

  @NonNull
  public final LinearLayout llDeliverName;

  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final LinearLayout llPaidMoney;

  @NonNull
  public final LinearLayout llPayDate;

  @NonNull
  public final LinearLayout llRemark;

  /**
   * bind only finds this list inside the row; its adapter and layout manager must be set by the
   * caller before it shows anything.
   */
  @NonNull
  public final RecyclerView rvOrderDetail;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvDeliver;

  @NonNull
  public final TextView tvDeliverAddr;

  @NonNull
  public final TextView tvDeliverName;

  @NonNull
  public final TextView tvIsPay;

  @NonNull
  public final TextView tvOrderSn;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPaidMoney;

  @NonNull
  public final TextView tvPayDate;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private so that only bind can create instances, and only after all eighteen lookups have
   * succeeded.
   */
  private ItemWechatOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDeliver,
      @NonNull LinearLayout llDeliverAddr, @NonNull LinearLayout llDeliverName,
      @NonNull LinearLayout llOrderStatus, @NonNull LinearLayout llPaidMoney,
      @NonNull LinearLayout llPayDate, @NonNull LinearLayout llRemark,
      @NonNull RecyclerView rvOrderDetail, @NonNull TextView tvCreateDate,
      @NonNull TextView tvDeliver, @NonNull TextView tvDeliverAddr, @NonNull TextView tvDeliverName,
      @NonNull TextView tvIsPay, @NonNull TextView tvOrderSn, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPaidMoney, @NonNull TextView tvPayDate, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.llDeliver = llDeliver;
    this.llDeliverAddr = llDeliverAddr;
    this.llDeliverName = llDeliverName;
    this.llOrderStatus = llOrderStatus;
    this.llPaidMoney = llPaidMoney;
    this.llPayDate = llPayDate;
    this.llRemark = llRemark;
    this.rvOrderDetail = rvOrderDetail;
    this.tvCreateDate = tvCreateDate;
    this.tvDeliver = tvDeliver;
    this.tvDeliverAddr = tvDeliverAddr;
    this.tvDeliverName = tvDeliverName;
    this.tvIsPay = tvIsPay;
    this.tvOrderSn = tvOrderSn;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPaidMoney = tvPaidMoney;
    this.tvPayDate = tvPayDate;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull


  public static ItemWechatOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull


  public static ItemWechatOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from parent while
    // still returning the layout's own root, not parent, which is what bind needs as its starting
    // point.
    View root = inflater.inflate(R.layout.item_wechat_order, parent, false);
    // Adding here rather than through the inflater keeps the returned root the same in both cases;
    // inside a RecyclerView adapter the flag must stay false, since RecyclerView adds item views
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull


  public static ItemWechatOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it still holds the id that failed; e.g. if
      // llDeliver is found but llDeliverAddr is not, id equals R.id.llDeliverAddr.
      id = R.id.llDeliver;
      LinearLayout llDeliver = ViewBindings.findChildViewById(rootView, id);
      if (llDeliver == null) {
        break missingId;
      }

      id = R.id.llDeliverAddr;
      LinearLayout llDeliverAddr = ViewBindings.findChildViewById(rootView, id);
      if (llDeliverAddr == null) {
        break missingId;
      }

      id = R.id.llDeliverName;
      LinearLayout llDeliverName = ViewBindings.findChildViewById(rootView, id);
      if (llDeliverName == null) {
        break missingId;
      }

      id = R.id.llOrderStatus;
      LinearLayout llOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatus == null) {
        break missingId;
      }

      id = R.id.llPaidMoney;
      LinearLayout llPaidMoney = ViewBindings.findChildViewById(rootView, id);
      if (llPaidMoney == null) {
        break missingId;
      }

      id = R.id.llPayDate;
      LinearLayout llPayDate = ViewBindings.findChildViewById(rootView, id);
      if (llPayDate == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.rvOrderDetail;
      RecyclerView rvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvDeliver;
      TextView tvDeliver = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliver == null) {
        break missingId;
      }

      id = R.id.tvDeliverAddr;
      TextView tvDeliverAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverAddr == null) {
        break missingId;
      }

      id = R.id.tvDeliverName;
      TextView tvDeliverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverName == null) {
        break missingId;
      }

      id = R.id.tvIsPay;
      TextView tvIsPay = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPay == null) {
        break missingId;
      }

      id = R.id.tvOrderSn;
      TextView tvOrderSn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSn == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvPaidMoney;
      TextView tvPaidMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidMoney == null) {
        break missingId;
      }

      id = R.id.tvPayDate;
      TextView tvPayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDate == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have returned non-null views.
      return new ItemWechatOrderBinding((LinearLayout) rootView, llDeliver, llDeliverAddr,
          llDeliverName, llOrderStatus, llPaidMoney, llPayDate, llRemark, rvOrderDetail,
          tvCreateDate, tvDeliver, tvDeliverAddr, tvDeliverName, tvIsPay, tvOrderSn, tvOrderStatus,
          tvPaidMoney, tvPayDate, tvRemark);
    }
    // getResourceName turns the integer id into the package:type/entry form, e.g. ending in
    // id/llDeliverAddr, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
