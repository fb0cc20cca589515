/*
 * Inflates the AI schedule layout, rooted at a RelativeLayout, and keeps typed references to
 * twenty descendant views, including buttons, labels, containers, a NestedScrollView and two
 * RecyclerViews. Both inflate overloads end in bind, which looks each child up in field order and
 * stops at the first missing one with a NullPointerException naming its id. The private
 * constructor only stores what bind found, so a returned binding always has all twenty fields
 * non-null. Callers reach the root through getRoot and each child through its public final field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityAiScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCreateCs;

  @NonNull
  public final QMUIRoundButton btnDayNumReplay;

  /**
   * Resolved as a plain TextView, unlike the three QMUIRoundButton fields, so only TextView
   * methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnSubmitWeek;

  @NonNull
  public final QMUIRoundButton btnWeekReplay;

  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final RelativeLayout llCreateCs;

  @NonNull
  public final QMUILinearLayout llDayNum;

  @NonNull
  public final QMUILinearLayout llProgress;

  @NonNull
  public final LinearLayout llRestlu;

  @NonNull
  public final QMUILinearLayout llWeek;

  /**
   * Found like any other child; bind does not use it to scope the other lookups, which all search
   * from the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvDayNum;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final ImageView topBackBtn;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDayNumLabel;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvWeekLabel;

  /**
   * Stores the views exactly as given with no checks, relying on bind to have resolved each one to
   * a non-null view first.
   */
  private ActivityAiScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnCreateCs, @NonNull QMUIRoundButton btnDayNumReplay,
      @NonNull TextView btnSubmitWeek, @NonNull QMUIRoundButton btnWeekReplay,
      @NonNull RelativeLayout layoutBg, @NonNull RelativeLayout llCreateCs,
      @NonNull QMUILinearLayout llDayNum, @NonNull QMUILinearLayout llProgress,
      @NonNull LinearLayout llRestlu, @NonNull QMUILinearLayout llWeek,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvDayNum,
      @NonNull RecyclerView rvWeek, @NonNull ImageView topBackBtn, @NonNull TextView topTitle,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvDayNumLabel,
      @NonNull TextView tvResult, @NonNull TextView tvWeekLabel) {
    this.rootView = rootView;
    this.btnCreateCs = btnCreateCs;
    this.btnDayNumReplay = btnDayNumReplay;
    this.btnSubmitWeek = btnSubmitWeek;
    this.btnWeekReplay = btnWeekReplay;
    this.layoutBg = layoutBg;
    this.llCreateCs = llCreateCs;
    this.llDayNum = llDayNum;
    this.llProgress = llProgress;
    this.llRestlu = llRestlu;
    this.llWeek = llWeek;
    this.nestedScrollView = nestedScrollView;
    this.rvDayNum = rvDayNum;
    this.rvWeek = rvWeek;
    this.topBackBtn = topBackBtn;
    this.topTitle = topTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDayNumLabel = tvDayNumLabel;
    this.tvResult = tvResult;
    this.tvWeekLabel = tvWeekLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not the parent; bind needs
    // that root to search from and to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_ai_schedule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btnCreateCs;
      QMUIRoundButton btnCreateCs = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCs == null) {
        break missingId;
      }

      id = R.id.btnDayNumReplay;
      QMUIRoundButton btnDayNumReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnDayNumReplay == null) {
        break missingId;
      }

      id = R.id.btnSubmitWeek;
      TextView btnSubmitWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitWeek == null) {
        break missingId;
      }

      id = R.id.btnWeekReplay;
      QMUIRoundButton btnWeekReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekReplay == null) {
        break missingId;
      }

      // The id layout_bg maps to field layoutBg; ids in this layout mix snake_case and camelCase,
      // while the field name is always camelCase.
      id = R.id.layout_bg;
      RelativeLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.llCreateCs;
      RelativeLayout llCreateCs = ViewBindings.findChildViewById(rootView, id);
      if (llCreateCs == null) {
        break missingId;
      }

      id = R.id.llDayNum;
      QMUILinearLayout llDayNum = ViewBindings.findChildViewById(rootView, id);
      if (llDayNum == null) {
        break missingId;
      }

      id = R.id.llProgress;
      QMUILinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llRestlu;
      LinearLayout llRestlu = ViewBindings.findChildViewById(rootView, id);
      if (llRestlu == null) {
        break missingId;
      }

      id = R.id.llWeek;
      QMUILinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvDayNum;
      RecyclerView rvDayNum = ViewBindings.findChildViewById(rootView, id);
      if (rvDayNum == null) {
        break missingId;
      }

      id = R.id.rvWeek;
      RecyclerView rvWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvWeek == null) {
        break missingId;
      }

      // Another snake_case id: top_back_btn becomes topBackBtn, and top_title below becomes
      // topTitle.
      id = R.id.top_back_btn;
      ImageView topBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBackBtn == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvDayNumLabel;
      TextView tvDayNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNumLabel == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvWeekLabel;
      TextView tvWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekLabel == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed, so a missing view is reported even
      // when the root is not a RelativeLayout; a wrong root type alone throws ClassCastException
      // here.
      return new ActivityAiScheduleBinding((RelativeLayout) rootView, btnCreateCs,
          btnDayNumReplay, btnSubmitWeek, btnWeekReplay, layoutBg, llCreateCs, llDayNum,
          llProgress, llRestlu, llWeek, nestedScrollView, rvDayNum, rvWeek, topBackBtn, topTitle,
          tv1, tv2, tvDayNumLabel, tvResult, tvWeekLabel);
    }
    // Reached only through a break, so id holds the first lookup that failed: if every view up to
    // rvWeek is found but top_back_btn is not, the message names top_back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
