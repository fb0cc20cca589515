/*
 * Binds the activity_blindbox_detail layout to typed fields: two RelativeLayouts, a
 * SmartRefreshLayout, a RecyclerView and thirteen TextViews, all but tv4 paired with a matching
 * title view. inflate builds the tree and passes its root to bind; bind searches for each child in
 * a fixed order and constructs the binding only after all seventeen are found. If any is absent
 * the search stops there and a NullPointerException names it, so callers never receive a partially
 * filled binding.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBlindboxDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutShareData;

  @NonNull
  public final RelativeLayout layoutSharePrize;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  /**
   * Each tvN field has a matching tvNTitle field except tv4; the pairs are separate views with
   * separate ids and are looked up independently.
   */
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
  public final TextView tv4;

  /**
   * Parameter order matches the field order and the argument order in bind; since most parameters
   * share the TextView type, swapping two would compile but wire the wrong views.
   */
  private ActivityBlindboxDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutShareData, @NonNull RelativeLayout layoutSharePrize,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOrder,
      @NonNull TextView tv0, @NonNull TextView tv0Title, @NonNull TextView tv1,
      @NonNull TextView tv13, @NonNull TextView tv13Title, @NonNull TextView tv1Title,
      @NonNull TextView tv2, @NonNull TextView tv23, @NonNull TextView tv23Title,
      @NonNull TextView tv2Title, @NonNull TextView tv3, @NonNull TextView tv3Title,
      @NonNull TextView tv4) {
    this.rootView = rootView;
    this.layoutShareData = layoutShareData;
    this.layoutSharePrize = layoutSharePrize;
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
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlindboxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlindboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attachment happens below via
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_blindbox_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlindboxDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up; a break leaves it at the first missing one for
    // the message after the block.
    missingId: {
      // layout_share_data is checked first, so it is the one reported whenever it is missing,
      // regardless of other absent views.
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

      // Lookups follow id order rather than numeric order, so tv_13 and tv_13_title are checked
      // before tv_1_title; if tv_13 and tv_1_title are both missing, tv_13 is the one reported.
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

      // tv_4 is the last check; failing it still discards every view found so far, since nothing
      // is built until the return.
      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityBlindboxDetailBinding((LinearLayout) rootView, layoutShareData,
          layoutSharePrize, refreshLayout, rvOrder, tv0, tv0Title, tv1, tv13, tv13Title, tv1Title,
          tv2, tv23, tv23Title, tv2Title, tv3, tv3Title, tv4);
    }
    // For example, a missing rv_order puts com.pritatec.mlmanager:id/rv_order in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
