/*
 * Gives typed access to every view with an id in the activity_curriculum_schedule layout, so
 * calling code reads fields instead of looking views up by id. Both inflate overloads end in bind,
 * which finds each id under the given root in a fixed order. Only when all of them are found does
 * bind pass them to the private constructor; otherwise it throws and names the first absent id.
 * Every field is final and set once, so one binding describes one inflated view tree, and a new
 * tree needs a new bind call.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MyListView;
import com.pritatec.mlmanager.customview.SyncHorizontalScrollView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * 课程表布局
 */
public final class ActivityCurriculumScheduleBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the view it was given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id add_schedule, whose underscores become camel case here, as with most ids in
   * this class.
   */
  @NonNull
  public final ImageView addSchedule;

  /**
   * First of seven QMUIRoundLinearLayout fields, btnAddPlan0 to btnAddPlan6, each bound from the
   * id of the same name. There is no array, so code that picks one of them by an index from 0 to 6
   * must map the index to the field itself.
   */
  @NonNull
  public final QMUIRoundLinearLayout btnAddPlan0;

  @NonNull
  public final QMUIRoundLinearLayout btnAddPlan1;

  @NonNull
  public final QMUIRoundLinearLayout btnAddPlan2;

  @NonNull
  public final QMUIRoundLinearLayout btnAddPlan3;

  @NonNull
  public final QMUIRoundLinearLayout btnAddPlan4;

  @NonNull
  public final QMUIRoundLinearLayout btnAddPlan5;

  @NonNull
  public final QMUIRoundLinearLayout btnAddPlan6;

  /**
   * Both this field and titleHorsv are SyncHorizontalScrollView instances from the app's
   * customview package, bound from content_horsv and title_horsv.
   */
  @NonNull
  public final SyncHorizontalScrollView contentHorsv;

  @NonNull
  public final ImageView ivAiSc;

  /**
   * Typed as plain View, so only View methods such as click listeners and visibility can be used
   * on it without a cast.
   */
  @NonNull
  public final View ivAiScOnClick;

  @NonNull
  public final ImageView ivPosterContent;

  @NonNull
  public final ImageView ivPosterLine;

  /**
   * A QMUIRadiusImageView, unlike the platform ImageView used by the other poster image fields.
   */
  @NonNull
  public final QMUIRadiusImageView ivPosterLogo;

  @NonNull
  public final ImageView ivPosterTop;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RelativeLayout layoutCS;

  @NonNull
  public final RelativeLayout layoutChooseDate;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final QMUIRoundLinearLayout layoutHint;

  /**
   * A NestedScrollView from androidx, whereas pullRefreshScroll is a platform ScrollView; the two
   * classes differ in nested scrolling support.
   */
  @NonNull
  public final NestedScrollView layoutPoster;

  @NonNull
  public final QMUIRoundLinearLayout layoutPosterContent;

  @NonNull
  public final RelativeLayout layoutTopTitle;

  /**
   * MyListView from the app's customview package; rightContainerListview has the same type.
   */
  @NonNull
  public final MyListView leftContainerListview;

  @NonNull
  public final LinearLayout llBottomAddPlan;

  @NonNull
  public final ScrollView pullRefreshScroll;

  /**
   * A SpringView widget bound from the id pulltorefreshview. It is a separate view from the
   * ScrollView held in pullRefreshScroll.
   */
  @NonNull
  public final SpringView pulltorefreshview;

  @NonNull
  public final MyListView rightContainerListview;

  @NonNull
  public final LinearLayout rightTitleContainer;

  @NonNull
  public final SyncHorizontalScrollView titleHorsv;

  @NonNull
  public final ImageView topBackBtn;

  @NonNull
  public final ImageView topRightBtn;

  /**
   * Bound from the id top_right_btn_2; the underscore before the digit is dropped, giving the
   * trailing 2 in the field name.
   */
  @NonNull
  public final ImageView topRightBtn2;

  @NonNull
  public final TextView topTitle;

  /**
   * First of seven TextView fields, tvDate0 to tvDate6, bound from the ids tv_date_0 to tv_date_6.
   */
  @NonNull
  public final TextView tvDate0;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvDate5;

  @NonNull
  public final TextView tvDate6;

  @NonNull
  public final TextView tvExportRemark;

  @NonNull
  public final TextView tvPosterTitle;

  /**
   * Declared as ImageView despite the tv prefix, so TextView methods such as setText cannot be
   * called on it.
   */
  @NonNull
  public final ImageView tvTableTitleLeft;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view. Every field therefore refers to a real view in the tree.
   */
  private ActivityCurriculumScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addSchedule, @NonNull QMUIRoundLinearLayout btnAddPlan0,
      @NonNull QMUIRoundLinearLayout btnAddPlan1, @NonNull QMUIRoundLinearLayout btnAddPlan2,
      @NonNull QMUIRoundLinearLayout btnAddPlan3, @NonNull QMUIRoundLinearLayout btnAddPlan4,
      @NonNull QMUIRoundLinearLayout btnAddPlan5, @NonNull QMUIRoundLinearLayout btnAddPlan6,
      @NonNull SyncHorizontalScrollView contentHorsv, @NonNull ImageView ivAiSc,
      @NonNull View ivAiScOnClick, @NonNull ImageView ivPosterContent,
      @NonNull ImageView ivPosterLine, @NonNull QMUIRadiusImageView ivPosterLogo,
      @NonNull ImageView ivPosterTop, @NonNull ImageView ivQrCode,
      @NonNull RelativeLayout layoutCS, @NonNull RelativeLayout layoutChooseDate,
      @NonNull LinearLayout layoutContent, @NonNull QMUIRoundLinearLayout layoutHint,
      @NonNull NestedScrollView layoutPoster, @NonNull QMUIRoundLinearLayout layoutPosterContent,
      @NonNull RelativeLayout layoutTopTitle, @NonNull MyListView leftContainerListview,
      @NonNull LinearLayout llBottomAddPlan, @NonNull ScrollView pullRefreshScroll,
      @NonNull SpringView pulltorefreshview, @NonNull MyListView rightContainerListview,
      @NonNull LinearLayout rightTitleContainer, @NonNull SyncHorizontalScrollView titleHorsv,
      @NonNull ImageView topBackBtn, @NonNull ImageView topRightBtn,
      @NonNull ImageView topRightBtn2, @NonNull TextView topTitle, @NonNull TextView tvDate0,
      @NonNull TextView tvDate1, @NonNull TextView tvDate2, @NonNull TextView tvDate3,
      @NonNull TextView tvDate4, @NonNull TextView tvDate5, @NonNull TextView tvDate6,
      @NonNull TextView tvExportRemark, @NonNull TextView tvPosterTitle,
      @NonNull ImageView tvTableTitleLeft, @NonNull View viewLine) {
    // Stores references only; the views stay part of the inflated tree, so a binding kept after
    // that tree is dropped still keeps it reachable.
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.btnAddPlan0 = btnAddPlan0;
    this.btnAddPlan1 = btnAddPlan1;
    this.btnAddPlan2 = btnAddPlan2;
    this.btnAddPlan3 = btnAddPlan3;
    this.btnAddPlan4 = btnAddPlan4;
    this.btnAddPlan5 = btnAddPlan5;
    this.btnAddPlan6 = btnAddPlan6;
    this.contentHorsv = contentHorsv;
    this.ivAiSc = ivAiSc;
    this.ivAiScOnClick = ivAiScOnClick;
    this.ivPosterContent = ivPosterContent;
    this.ivPosterLine = ivPosterLine;
    this.ivPosterLogo = ivPosterLogo;
    this.ivPosterTop = ivPosterTop;
    this.ivQrCode = ivQrCode;
    this.layoutCS = layoutCS;
    this.layoutChooseDate = layoutChooseDate;
    this.layoutContent = layoutContent;
    this.layoutHint = layoutHint;
    this.layoutPoster = layoutPoster;
    this.layoutPosterContent = layoutPosterContent;
    this.layoutTopTitle = layoutTopTitle;
    this.leftContainerListview = leftContainerListview;
    this.llBottomAddPlan = llBottomAddPlan;
    this.pullRefreshScroll = pullRefreshScroll;
    this.pulltorefreshview = pulltorefreshview;
    this.rightContainerListview = rightContainerListview;
    this.rightTitleContainer = rightTitleContainer;
    this.titleHorsv = titleHorsv;
    this.topBackBtn = topBackBtn;
    this.topRightBtn = topRightBtn;
    this.topRightBtn2 = topRightBtn2;
    this.topTitle = topTitle;
    this.tvDate0 = tvDate0;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDate5 = tvDate5;
    this.tvDate6 = tvDate6;
    this.tvExportRemark = tvExportRemark;
    this.tvPosterTitle = tvPosterTitle;
    this.tvTableTitleLeft = tvTableTitleLeft;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout on each call, namely the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityCurriculumScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from a container are not applied
    // and the root is not attached; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurriculumScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. Passing the parent still
    // lets its layout parameters apply to the root, and LayoutInflater then returns the inflated
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_curriculum_schedule, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws after the root may already have been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCurriculumScheduleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return below. id still
    // holds the value assigned just before the failing lookup, so the code after the block knows
    // which view was absent.
    missingId: {
      // Lookups run in the field order of this class, so reordering them changes which id is
      // reported when several are missing. For example, if both tv_date_3 and viewLine were
      // absent, the tv_date_3 check would break out first, and only tv_date_3 would appear in the
      // message.
      id = R.id.add_schedule;
      ImageView addSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.btnAddPlan0;
      QMUIRoundLinearLayout btnAddPlan0 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlan0 == null) {
        break missingId;
      }

      id = R.id.btnAddPlan1;
      QMUIRoundLinearLayout btnAddPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlan1 == null) {
        break missingId;
      }

      id = R.id.btnAddPlan2;
      QMUIRoundLinearLayout btnAddPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlan2 == null) {
        break missingId;
      }

      id = R.id.btnAddPlan3;
      QMUIRoundLinearLayout btnAddPlan3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlan3 == null) {
        break missingId;
      }

      id = R.id.btnAddPlan4;
      QMUIRoundLinearLayout btnAddPlan4 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlan4 == null) {
        break missingId;
      }

      id = R.id.btnAddPlan5;
      QMUIRoundLinearLayout btnAddPlan5 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlan5 == null) {
        break missingId;
      }

      id = R.id.btnAddPlan6;
      QMUIRoundLinearLayout btnAddPlan6 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlan6 == null) {
        break missingId;
      }

      id = R.id.content_horsv;
      SyncHorizontalScrollView contentHorsv = ViewBindings.findChildViewById(rootView, id);
      if (contentHorsv == null) {
        break missingId;
      }

      id = R.id.ivAiSc;
      ImageView ivAiSc = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSc == null) {
        break missingId;
      }

      id = R.id.ivAiScOnClick;
      View ivAiScOnClick = ViewBindings.findChildViewById(rootView, id);
      if (ivAiScOnClick == null) {
        break missingId;
      }

      id = R.id.ivPosterContent;
      ImageView ivPosterContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterContent == null) {
        break missingId;
      }

      id = R.id.ivPosterLine;
      ImageView ivPosterLine = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterLine == null) {
        break missingId;
      }

      id = R.id.ivPosterLogo;
      QMUIRadiusImageView ivPosterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterLogo == null) {
        break missingId;
      }

      id = R.id.ivPosterTop;
      ImageView ivPosterTop = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterTop == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layoutCS;
      RelativeLayout layoutCS = ViewBindings.findChildViewById(rootView, id);
      if (layoutCS == null) {
        break missingId;
      }

      id = R.id.layout_choose_date;
      RelativeLayout layoutChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseDate == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHint;
      QMUIRoundLinearLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }

      id = R.id.layoutPoster;
      NestedScrollView layoutPoster = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoster == null) {
        break missingId;
      }

      id = R.id.layoutPosterContent;
      QMUIRoundLinearLayout layoutPosterContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPosterContent == null) {
        break missingId;
      }

      id = R.id.layout_top_title;
      RelativeLayout layoutTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTitle == null) {
        break missingId;
      }

      id = R.id.left_container_listview;
      MyListView leftContainerListview = ViewBindings.findChildViewById(rootView, id);
      if (leftContainerListview == null) {
        break missingId;
      }

      id = R.id.llBottomAddPlan;
      LinearLayout llBottomAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAddPlan == null) {
        break missingId;
      }

      id = R.id.pull_refresh_scroll;
      ScrollView pullRefreshScroll = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshScroll == null) {
        break missingId;
      }

      id = R.id.pulltorefreshview;
      SpringView pulltorefreshview = ViewBindings.findChildViewById(rootView, id);
      if (pulltorefreshview == null) {
        break missingId;
      }

      id = R.id.right_container_listview;
      MyListView rightContainerListview = ViewBindings.findChildViewById(rootView, id);
      if (rightContainerListview == null) {
        break missingId;
      }

      id = R.id.right_title_container;
      LinearLayout rightTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_horsv;
      SyncHorizontalScrollView titleHorsv = ViewBindings.findChildViewById(rootView, id);
      if (titleHorsv == null) {
        break missingId;
      }

      id = R.id.top_back_btn;
      ImageView topBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBackBtn == null) {
        break missingId;
      }

      id = R.id.top_right_btn;
      ImageView topRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (topRightBtn == null) {
        break missingId;
      }

      id = R.id.top_right_btn_2;
      ImageView topRightBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (topRightBtn2 == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tv_date_0;
      TextView tvDate0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate0 == null) {
        break missingId;
      }

      id = R.id.tv_date_1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date_2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date_3;
      TextView tvDate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date_4;
      TextView tvDate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.tv_date_5;
      TextView tvDate5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate5 == null) {
        break missingId;
      }

      id = R.id.tv_date_6;
      TextView tvDate6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate6 == null) {
        break missingId;
      }

      id = R.id.tvExportRemark;
      TextView tvExportRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvExportRemark == null) {
        break missingId;
      }

      id = R.id.tvPosterTitle;
      TextView tvPosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterTitle == null) {
        break missingId;
      }

      id = R.id.tv_table_title_left;
      ImageView tvTableTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTitleLeft == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 45 lookups have succeeded. The cast assumes the view given to bind
      // is a RelativeLayout; any other root type fails here with a ClassCastException rather than
      // the missing-view error.
      return new ActivityCurriculumScheduleBinding((RelativeLayout) rootView, addSchedule,
          btnAddPlan0, btnAddPlan1, btnAddPlan2, btnAddPlan3, btnAddPlan4, btnAddPlan5,
          btnAddPlan6, contentHorsv, ivAiSc, ivAiScOnClick, ivPosterContent, ivPosterLine,
          ivPosterLogo, ivPosterTop, ivQrCode, layoutCS, layoutChooseDate, layoutContent, layoutHint,
          layoutPoster, layoutPosterContent, layoutTopTitle, leftContainerListview, llBottomAddPlan,
          pullRefreshScroll, pulltorefreshview, rightContainerListview, rightTitleContainer,
          titleHorsv, topBackBtn, topRightBtn, topRightBtn2, topTitle, tvDate0, tvDate1, tvDate2,
          tvDate3, tvDate4, tvDate5, tvDate6, tvExportRemark, tvPosterTitle, tvTableTitleLeft,
          viewLine);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch that type also catch a layout that
    // lacks one of the required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
