/*
 * Gives typed access to the views of the activity_create_vote layout so callers can reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and hands the
 * root to bind, which looks up thirty child views by id in a fixed order and then calls the
 * private constructor. Callers that already hold an inflated tree can call bind directly. If any
 * id is absent, bind stops at that lookup and throws a NullPointerException naming the resource,
 * so a binding that is returned has every field set. The root itself is exposed through getRoot as
 * a LinearLayout.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ActivityCreateVoteBinding implements ViewBinding {
  /**
   * The root of the inflated tree; bind casts the view it is given to LinearLayout, so this is the
   * same object the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow111;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrowEndTime;

  @NonNull
  public final ImageView arrowProject;

  @NonNull
  public final ImageView arrowStartTime;

  /**
   * The four MEditText fields hold the app's own edit-text class from the customview package; if
   * the layout placed a different view class under one of these ids, the assignment in bind would
   * fail with a ClassCastException.
   */
  @NonNull
  public final MEditText etSort;

  @NonNull
  public final MEditText etVoteDayNum;

  @NonNull
  public final MEditText etVoteName;

  @NonNull
  public final MEditText etVoteTotalNum;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMainDel;

  @NonNull
  public final RelativeLayout layoutDetailImage;

  @NonNull
  public final RelativeLayout layoutEndTime;

  @NonNull
  public final RelativeLayout layoutLimitUser;

  @NonNull
  public final RelativeLayout layoutMainImage;

  @NonNull
  public final RelativeLayout layoutProject;

  @NonNull
  public final RelativeLayout layoutRemark;

  @NonNull
  public final RelativeLayout layoutStartTime;

  /**
   * The two SwitchCompat toggles are only stored here; reading and setting their checked state is
   * left to the code that holds the binding.
   */
  @NonNull
  public final SwitchCompat switchTop;

  @NonNull
  public final SwitchCompat switchUp;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDetailImageCount;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLimitUser;

  @NonNull
  public final TextView tvPointSwitch;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvVoteProject;

  /**
   * Private, so instances come only from bind; it stores each argument as given and checks
   * nothing, because bind has already rejected every null lookup.
   */
  private ActivityCreateVoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow111, @NonNull ImageView arrow2, @NonNull ImageView arrowEndTime,
      @NonNull ImageView arrowProject, @NonNull ImageView arrowStartTime,
      @NonNull MEditText etSort, @NonNull MEditText etVoteDayNum, @NonNull MEditText etVoteName,
      @NonNull MEditText etVoteTotalNum, @NonNull ImageView ivMain, @NonNull ImageView ivMainDel,
      @NonNull RelativeLayout layoutDetailImage, @NonNull RelativeLayout layoutEndTime,
      @NonNull RelativeLayout layoutLimitUser, @NonNull RelativeLayout layoutMainImage,
      @NonNull RelativeLayout layoutProject, @NonNull RelativeLayout layoutRemark,
      @NonNull RelativeLayout layoutStartTime, @NonNull SwitchCompat switchTop,
      @NonNull SwitchCompat switchUp, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView tvDetailImageCount, @NonNull TextView tvEndTime,
      @NonNull TextView tvLimitUser, @NonNull TextView tvPointSwitch, @NonNull TextView tvRemark,
      @NonNull TextView tvStartTime, @NonNull TextView tvVoteProject) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow111 = arrow111;
    this.arrow2 = arrow2;
    this.arrowEndTime = arrowEndTime;
    this.arrowProject = arrowProject;
    this.arrowStartTime = arrowStartTime;
    this.etSort = etSort;
    this.etVoteDayNum = etVoteDayNum;
    this.etVoteName = etVoteName;
    this.etVoteTotalNum = etVoteTotalNum;
    this.ivMain = ivMain;
    this.ivMainDel = ivMainDel;
    this.layoutDetailImage = layoutDetailImage;
    this.layoutEndTime = layoutEndTime;
    this.layoutLimitUser = layoutLimitUser;
    this.layoutMainImage = layoutMainImage;
    this.layoutProject = layoutProject;
    this.layoutRemark = layoutRemark;
    this.layoutStartTime = layoutStartTime;
    this.switchTop = switchTop;
    this.switchUp = switchUp;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvDetailImageCount = tvDetailImageCount;
    this.tvEndTime = tvEndTime;
    this.tvLimitUser = tvLimitUser;
    this.tvPointSwitch = tvPointSwitch;
    this.tvRemark = tvRemark;
    this.tvStartTime = tvStartTime;
    this.tvVoteProject = tvVoteProject;
  }

  /**
   * Satisfies ViewBinding with a narrower LinearLayout return type, so callers can use
   * LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is attached nowhere; this
   * form suits a view that is placed later, such as an activity's content view.
   */
  @NonNull
  public static ActivityCreateVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards; the
   * parent is still passed so the inflater can build layout params for the root. If attachToParent
   * is true, parent must be non-null or parent.addView throws a NullPointerException. Because bind
   * runs after the view is added, a missing view throws while the root is already inside the
   * parent.
   */
  @NonNull
  public static ActivityCreateVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout; a root of a different type throws
   * ClassCastException at the final cast, and this happens only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityCreateVoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the throw below.
    // Since the block ends in a return, the code after it runs only on failure.
    missingId: {
      // Lookups run in field order, so when several ids are absent the message names only the
      // first one; for example, if both arrow_2 and et_sort are missing, the exception names
      // arrow_2.
      id = R.id.arrow_1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow_111;
      ImageView arrow111 = ViewBindings.findChildViewById(rootView, id);
      if (arrow111 == null) {
        break missingId;
      }

      id = R.id.arrow_2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      // Field names are the layout ids converted to camel case: arrow_end_time becomes
      // arrowEndTime and arrow_111 becomes arrow111. Ids that are already camel case, such as
      // textView1, keep their name.
      id = R.id.arrow_end_time;
      ImageView arrowEndTime = ViewBindings.findChildViewById(rootView, id);
      if (arrowEndTime == null) {
        break missingId;
      }

      id = R.id.arrow_project;
      ImageView arrowProject = ViewBindings.findChildViewById(rootView, id);
      if (arrowProject == null) {
        break missingId;
      }

      id = R.id.arrow_start_time;
      ImageView arrowStartTime = ViewBindings.findChildViewById(rootView, id);
      if (arrowStartTime == null) {
        break missingId;
      }

      id = R.id.et_sort;
      MEditText etSort = ViewBindings.findChildViewById(rootView, id);
      if (etSort == null) {
        break missingId;
      }

      id = R.id.et_vote_day_num;
      MEditText etVoteDayNum = ViewBindings.findChildViewById(rootView, id);
      if (etVoteDayNum == null) {
        break missingId;
      }

      id = R.id.et_vote_name;
      MEditText etVoteName = ViewBindings.findChildViewById(rootView, id);
      if (etVoteName == null) {
        break missingId;
      }

      id = R.id.et_vote_total_num;
      MEditText etVoteTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (etVoteTotalNum == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_main_del;
      ImageView ivMainDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMainDel == null) {
        break missingId;
      }

      id = R.id.layout_detail_image;
      RelativeLayout layoutDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailImage == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      RelativeLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.layout_limit_user;
      RelativeLayout layoutLimitUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitUser == null) {
        break missingId;
      }

      id = R.id.layout_main_image;
      RelativeLayout layoutMainImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainImage == null) {
        break missingId;
      }

      id = R.id.layout_project;
      RelativeLayout layoutProject = ViewBindings.findChildViewById(rootView, id);
      if (layoutProject == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      RelativeLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.layout_start_time;
      RelativeLayout layoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.switch_top;
      SwitchCompat switchTop = ViewBindings.findChildViewById(rootView, id);
      if (switchTop == null) {
        break missingId;
      }

      id = R.id.switch_up;
      SwitchCompat switchUp = ViewBindings.findChildViewById(rootView, id);
      if (switchUp == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_detail_image_count;
      TextView tvDetailImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailImageCount == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_limit_user;
      TextView tvLimitUser = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitUser == null) {
        break missingId;
      }

      id = R.id.tv_point_switch;
      TextView tvPointSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPointSwitch == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_vote_project;
      TextView tvVoteProject = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteProject == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The arguments must stay in the
      // constructor's parameter order, which also follows the order the fields are declared in.
      return new ActivityCreateVoteBinding((LinearLayout) rootView, arrow1, arrow111, arrow2,
          arrowEndTime, arrowProject, arrowStartTime, etSort, etVoteDayNum, etVoteName,
          etVoteTotalNum, ivMain, ivMainDel, layoutDetailImage, layoutEndTime, layoutLimitUser,
          layoutMainImage, layoutProject, layoutRemark, layoutStartTime, switchTop, switchUp,
          textView1, textView2, tvDetailImageCount, tvEndTime, tvLimitUser, tvPointSwitch, tvRemark,
          tvStartTime, tvVoteProject);
    }
    // id still holds the value from the lookup that failed, so getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a binding with only
    // some of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
