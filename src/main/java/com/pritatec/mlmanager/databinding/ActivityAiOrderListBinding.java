/*
 * Inflates the AI order list layout and keeps typed references to its LinearLayout root and five
 * descendants, among them a SmartRefreshLayout and the RecyclerView meant to show the orders. Both
 * inflate overloads end in bind, which resolves the children in field order and throws a
 * NullPointerException naming the first id it cannot find; only bind calls the private
 * constructor.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAiOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llRecharge;

  /**
   * The pull-to-refresh container from the SmartRefreshLayout library; the layout must declare
   * refresh_layout with that class for the typed lookup to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final TextView tvCount;

  private ActivityAiOrderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull LinearLayout llRecharge, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrderList, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llRecharge = llRecharge;
    this.refreshLayout = refreshLayout;
    this.rvOrderList = rvOrderList;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent,
    // which is what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_ai_order_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiOrderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llRecharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvOrderList;
      RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast assumes the layout's top element is a
      // LinearLayout and otherwise throws ClassCastException.
      return new ActivityAiOrderListBinding((LinearLayout) rootView, ivType, llRecharge,
          refreshLayout, rvOrderList, tvCount);
    }
    // Reached only through a break, so id holds the first failed lookup: if iv_type and llRecharge
    // resolve but refresh_layout does not, refresh_layout is the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
