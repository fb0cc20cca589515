/*
 * Binds the activity_balance_sheet layout: a LinearLayout root holding a RadioGroup with three
 * RadioButtons, a SmartRefreshLayout, a RecyclerView, two SyncHorizontalScrollViews and three
 * TextViews. inflate creates the tree and passes it to bind, which finds all eleven children by id
 * and only then builds the binding. A missing child stops the search and raises a
 * NullPointerException naming it, so a returned binding always has every field filled.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.SyncHorizontalScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBalanceSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rbDay1 to rbDay3 are looked up from the root by their own ids, not through rgDate, so each
   * needs its own id in the layout.
   */
  @NonNull
  public final RadioButton rbDay1;

  @NonNull
  public final RadioButton rbDay2;

  @NonNull
  public final RadioButton rbDay3;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgDate;

  @NonNull
  public final RecyclerView rvDatas;

  /**
   * shvDatas and shvTitle share the SyncHorizontalScrollView type; they are told apart only by id.
   */
  @NonNull
  public final SyncHorizontalScrollView shvDatas;

  @NonNull
  public final SyncHorizontalScrollView shvTitle;

  @NonNull
  public final TextView tvtotalCardConsume;

  @NonNull
  public final TextView tvtotalConsume;

  @NonNull
  public final TextView tvtotalRemainder;

  private ActivityBalanceSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbDay1, @NonNull RadioButton rbDay2, @NonNull RadioButton rbDay3,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioGroup rgDate,
      @NonNull RecyclerView rvDatas, @NonNull SyncHorizontalScrollView shvDatas,
      @NonNull SyncHorizontalScrollView shvTitle, @NonNull TextView tvtotalCardConsume,
      @NonNull TextView tvtotalConsume, @NonNull TextView tvtotalRemainder) {
    this.rootView = rootView;
    this.rbDay1 = rbDay1;
    this.rbDay2 = rbDay2;
    this.rbDay3 = rbDay3;
    this.refreshLayout = refreshLayout;
    this.rgDate = rgDate;
    this.rvDatas = rvDatas;
    this.shvDatas = shvDatas;
    this.shvTitle = shvTitle;
    this.tvtotalCardConsume = tvtotalCardConsume;
    this.tvtotalConsume = tvtotalConsume;
    this.tvtotalRemainder = tvtotalRemainder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_balance_sheet, parent, false);
    // Attachment is manual after inflating with attachToParent false, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup; when a view is missing, the break jumps past the
    // return with id still set to that view's id.
    missingId: {
      id = R.id.rbDay1;
      RadioButton rbDay1 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay1 == null) {
        break missingId;
      }

      id = R.id.rbDay2;
      RadioButton rbDay2 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay2 == null) {
        break missingId;
      }

      id = R.id.rbDay3;
      RadioButton rbDay3 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay3 == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so if both refresh_layout and rvDatas are absent, only
      // refresh_layout is reported because the block exits at the first failure.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rgDate;
      RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
      if (rgDate == null) {
        break missingId;
      }

      id = R.id.rvDatas;
      RecyclerView rvDatas = ViewBindings.findChildViewById(rootView, id);
      if (rvDatas == null) {
        break missingId;
      }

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

      id = R.id.tvtotalCardConsume;
      TextView tvtotalCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalCardConsume == null) {
        break missingId;
      }

      id = R.id.tvtotalConsume;
      TextView tvtotalConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalConsume == null) {
        break missingId;
      }

      id = R.id.tvtotalRemainder;
      TextView tvtotalRemainder = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalRemainder == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityBalanceSheetBinding((LinearLayout) rootView, rbDay1, rbDay2, rbDay3,
          refreshLayout, rgDate, rvDatas, shvDatas, shvTitle, tvtotalCardConsume, tvtotalConsume,
          tvtotalRemainder);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // com.pritatec.mlmanager:id/tvtotalRemainder when that TextView is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
