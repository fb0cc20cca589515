/*
 * Binds activity_collect_tasks to typed fields for a DonutProgress, an inner LinearLayout, a
 * SmartRefreshLayout, a RecyclerView and four TextViews. Either inflate overload passes the
 * inflated root to bind. bind looks up the eight IDs in order and constructs the object only when
 * all are present, so a caller never gets a partly filled binding. A missing ID throws
 * NullPointerException with the resource name, and a root that is not a LinearLayout throws
 * ClassCastException.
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

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.pritatec.mlmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCollectTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DonutProgress donutProgress;

  /**
   * A LinearLayout found by ID under the root; it is a separate view from rootView even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout layoutLevel1;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvUserSuccessNum;

  @NonNull
  public final TextView tvUserTotalNum;

  private ActivityCollectTasksBinding(@NonNull LinearLayout rootView,
      @NonNull DonutProgress donutProgress, @NonNull LinearLayout layoutLevel1,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvUserList,
      @NonNull TextView tvProgress, @NonNull TextView tvTopTitle,
      @NonNull TextView tvUserSuccessNum, @NonNull TextView tvUserTotalNum) {
    this.rootView = rootView;
    this.donutProgress = donutProgress;
    this.layoutLevel1 = layoutLevel1;
    this.refreshLayout = refreshLayout;
    this.rvUserList = rvUserList;
    this.tvProgress = tvProgress;
    this.tvTopTitle = tvTopTitle;
    this.tvUserSuccessNum = tvUserSuccessNum;
    this.tvUserTotalNum = tvUserTotalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller has to place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that addView below performs the attach; a null parent with
    // attachToParent true leaves addView no container.
    View root = inflater.inflate(R.layout.activity_collect_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectTasksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // First check in the chain; DonutProgress comes from an external library, so the layout
      // inflates only if that class can be instantiated.
      id = R.id.donut_progress;
      DonutProgress donutProgress = ViewBindings.findChildViewById(rootView, id);
      if (donutProgress == null) {
        break missingId;
      }

      id = R.id.layout_level_1;
      LinearLayout layoutLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel1 == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // id is updated before each lookup, so if rv_user_list is missing the break leaves id equal
      // to R.id.rv_user_list and the message ends with id/rv_user_list.
      id = R.id.rv_user_list;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_success_num;
      TextView tvUserSuccessNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSuccessNum == null) {
        break missingId;
      }

      id = R.id.tv_user_total_num;
      TextView tvUserTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTotalNum == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; three of the TextView arguments could be
      // swapped without a compile error, so order must match the constructor.
      return new ActivityCollectTasksBinding((LinearLayout) rootView, donutProgress, layoutLevel1,
          refreshLayout, rvUserList, tvProgress, tvTopTitle, tvUserSuccessNum, tvUserTotalNum);
    }
    // Resolved only on the failure path; getResourceName turns the integer id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
