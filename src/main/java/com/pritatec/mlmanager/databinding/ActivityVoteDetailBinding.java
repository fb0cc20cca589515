/*
 * Binds activity_vote_detail, a LinearLayout root with ten required children: a RelativeLayout, a
 * SpringView, a RecyclerView and seven TextViews, each exposed as a typed field. Both inflate
 * overloads end in bind, which looks the children up in source order and stops at the first absent
 * one. The error names that child's resource id, and the constructor stores the ten views only
 * once all of them are found.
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

import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;

public final class ActivityVoteDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutShareData;

  @NonNull
  public final SpringView refreshSpring;

  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final TextView tv0Title;

  @NonNull
  public final TextView tv13Title;

  @NonNull
  public final TextView tv1Title;

  @NonNull
  public final TextView tvDurationDay;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvUserNum;

  @NonNull
  public final TextView tvViewNum;

  /**
   * Seven TextView parameters sit next to each other, so an argument swapped in bind would compile
   * yet bind, say, tvUserNum to the view-count text; the order here must match the call in bind.
   */
  private ActivityVoteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutShareData, @NonNull SpringView refreshSpring,
      @NonNull RecyclerView rvProject, @NonNull TextView tv0Title, @NonNull TextView tv13Title,
      @NonNull TextView tv1Title, @NonNull TextView tvDurationDay, @NonNull TextView tvTotalNum,
      @NonNull TextView tvUserNum, @NonNull TextView tvViewNum) {
    this.rootView = rootView;
    this.layoutShareData = layoutShareData;
    this.refreshSpring = refreshSpring;
    this.rvProject = rvProject;
    this.tv0Title = tv0Title;
    this.tv13Title = tv13Title;
    this.tv1Title = tv1Title;
    this.tvDurationDay = tvDurationDay;
    this.tvTotalNum = tvTotalNum;
    this.tvUserNum = tvUserNum;
    this.tvViewNum = tvViewNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind sees the layout root; parent is needed only when
    // attachToParent is true, and a null one then throws from addView.
    View root = inflater.inflate(R.layout.activity_vote_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_share_data;
      RelativeLayout layoutShareData = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareData == null) {
        break missingId;
      }

      id = R.id.refresh_spring;
      SpringView refreshSpring = ViewBindings.findChildViewById(rootView, id);
      if (refreshSpring == null) {
        break missingId;
      }

      id = R.id.rv_project;
      RecyclerView rvProject = ViewBindings.findChildViewById(rootView, id);
      if (rvProject == null) {
        break missingId;
      }

      // The ids tv_0_title, tv_13_title and tv_1_title become the fields tv0Title, tv13Title and
      // tv1Title. Lookups follow source order, not numeric order, so if tv_13_title and tv_1_title
      // are both missing, the error names tv_13_title.
      id = R.id.tv_0_title;
      TextView tv0Title = ViewBindings.findChildViewById(rootView, id);
      if (tv0Title == null) {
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

      // Unlike its snake_case neighbours this id is camelCase, so the XML must declare exactly
      // tvDurationDay; renaming it to tv_duration_day would make bind throw here.
      id = R.id.tvDurationDay;
      TextView tvDurationDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDay == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_user_num;
      TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      id = R.id.tv_view_num;
      TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNum == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; the ClassCastException can only occur after
      // all ten children were found.
      return new ActivityVoteDetailBinding((LinearLayout) rootView, layoutShareData, refreshSpring,
          rvProject, tv0Title, tv13Title, tv1Title, tvDurationDay, tvTotalNum, tvUserNum,
          tvViewNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
