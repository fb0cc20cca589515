/*
 * Binds activity_coach_course_consume, the largest binding here, with thirteen required views.
 * They are three RadioButtons, a RadioGroup, a SmartRefreshLayout, a RecyclerView, two
 * SyncHorizontalScrollViews and five TextViews. The inflate overloads produce the root and pass it
 * to bind. bind checks every ID in a fixed order and calls the private constructor only when all
 * thirteen are found. A missing view ends binding with a NullPointerException naming the first
 * absent ID, and the root must be a LinearLayout.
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

public final class ActivityCoachCourseConsumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three RadioButtons is found under the root by its own ID, separately from the
   * rgDate lookup.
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

  @NonNull
  public final SyncHorizontalScrollView shvDatas;

  @NonNull
  public final SyncHorizontalScrollView shvTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvcourseTimes;

  @NonNull
  public final TextView tvpersonTimes;

  @NonNull
  public final TextView tvtotalCardConsume;

  /**
   * Parameters follow bind's lookup order; a new view has to be added in the same position both
   * here and in the constructor call inside bind.
   */
  private ActivityCoachCourseConsumeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbDay1, @NonNull RadioButton rbDay2, @NonNull RadioButton rbDay3,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioGroup rgDate,
      @NonNull RecyclerView rvDatas, @NonNull SyncHorizontalScrollView shvDatas,
      @NonNull SyncHorizontalScrollView shvTitle, @NonNull TextView tvDate,
      @NonNull TextView tvMsg, @NonNull TextView tvcourseTimes, @NonNull TextView tvpersonTimes,
      @NonNull TextView tvtotalCardConsume) {
    this.rootView = rootView;
    this.rbDay1 = rbDay1;
    this.rbDay2 = rbDay2;
    this.rbDay3 = rbDay3;
    this.refreshLayout = refreshLayout;
    this.rgDate = rgDate;
    this.rvDatas = rvDatas;
    this.shvDatas = shvDatas;
    this.shvTitle = shvTitle;
    this.tvDate = tvDate;
    this.tvMsg = tvMsg;
    this.tvcourseTimes = tvcourseTimes;
    this.tvpersonTimes = tvpersonTimes;
    this.tvtotalCardConsume = tvtotalCardConsume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoachCourseConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachCourseConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; addView below does it, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coach_course_consume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoachCourseConsumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step overwrites id before looking up; if rbDay1 and rbDay2 exist but rbDay3 does not,
      // the third check breaks with id equal to R.id.rbDay3, and no later views are looked up.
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The field name tvMsg differs from the resource ID tv_msg, so searching the layout for the
      // field name will not find this view.
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvcourseTimes;
      TextView tvcourseTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvcourseTimes == null) {
        break missingId;
      }

      id = R.id.tvpersonTimes;
      TextView tvpersonTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvpersonTimes == null) {
        break missingId;
      }

      id = R.id.tvtotalCardConsume;
      TextView tvtotalCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalCardConsume == null) {
        break missingId;
      }

      // All thirteen references are passed in constructor order; nine of them share their type
      // with another view, so a wrong order would compile but swap views.
      return new ActivityCoachCourseConsumeBinding((LinearLayout) rootView, rbDay1, rbDay2, rbDay3,
          refreshLayout, rgDate, rvDatas, shvDatas, shvTitle, tvDate, tvMsg, tvcourseTimes,
          tvpersonTimes, tvtotalCardConsume);
    }
    // Reached only after a failed lookup; the message ends with the entry name of the ID that
    // broke out, for example id/tvcourseTimes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
