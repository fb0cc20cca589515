/*
 * Binds activity_card_consume, giving typed access to a refresh layout, two RecyclerViews, two
 * SyncHorizontalScrollViews and a date TextView. Control runs from inflate through bind to the
 * private constructor. bind checks the six IDs in a fixed order, refresh_layout first and tvDate
 * last, and the first absent one stops binding with a NullPointerException that names it. No
 * instance is ever built with some views missing, and the object holds only final view references.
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
import com.pritatec.mlmanager.customview.SyncHorizontalScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCardConsumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDatas;

  @NonNull
  public final RecyclerView rvTimes;

  @NonNull
  public final SyncHorizontalScrollView shvDatas;

  @NonNull
  public final SyncHorizontalScrollView shvTitle;

  @NonNull
  public final TextView tvDate;

  private ActivityCardConsumeBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDatas,
      @NonNull RecyclerView rvTimes, @NonNull SyncHorizontalScrollView shvDatas,
      @NonNull SyncHorizontalScrollView shvTitle, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvDatas = rvDatas;
    this.rvTimes = rvTimes;
    this.shvDatas = shvDatas;
    this.shvTitle = shvTitle;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached, and the caller has to
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here leaves the attaching to addView below; with attachToParent true and a null
    // parent, that call has no container to add to.
    View root = inflater.inflate(R.layout.activity_card_consume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardConsumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run in declaration order, so if both refresh_layout and tvDate were missing, the
      // exception names refresh_layout because the first failure exits the block.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvDatas;
      RecyclerView rvDatas = ViewBindings.findChildViewById(rootView, id);
      if (rvDatas == null) {
        break missingId;
      }

      id = R.id.rvTimes;
      RecyclerView rvTimes = ViewBindings.findChildViewById(rootView, id);
      if (rvTimes == null) {
        break missingId;
      }

      // This type is looked up twice, once for shvDatas and once for shvTitle; both must be
      // present, and each is stored in its own field.
      id = R.id.shvDatas;
      SyncHorizontalScrollView shvDatas = ViewBindings.findChildViewById(rootView, id);
      if (shvDatas == null) {
        break missingId;
      }

      id = R.id.shvTitle;
      SyncHorizontalScrollView shvTitle = ViewBindings.findChildViewById(rootView, id);
      if (shvTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Argument order must match the constructor; rvDatas and rvTimes share a type, so swapping
      // them would compile but bind the wrong views.
      return new ActivityCardConsumeBinding((LinearLayout) rootView, refreshLayout, rvDatas, rvTimes,
          shvDatas, shvTitle, tvDate);
    }
    // Runs only after a break leaves the labeled block, so the resource name is resolved only on
    // the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
