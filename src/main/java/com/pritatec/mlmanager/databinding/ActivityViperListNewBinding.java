/*
 * Wraps the activity_viper_list_new layout so callers reach its twenty named child views through
 * typed final fields instead of repeated findViewById calls. Both inflate overloads end in bind,
 * and bind can also be handed a tree that is already inflated. bind looks up every child id in a
 * fixed order, stops at the first one that is absent, and reports it by resource name. The private
 * constructor only stores what bind found, so each instance holds non-null views from one tree
 * whose root is a LinearLayout.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityViperListNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, narrowed
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnAddTask;

  @NonNull
  public final ImageView btnAddViperUser;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final QMUIRoundButton btnFilterCancel;

  /**
   * Despite the btn prefix this is a QMUIRoundLinearLayout, like btnSwitchFilter below is a
   * RelativeLayout, so only View and ViewGroup methods apply to it, not Button ones.
   */
  @NonNull
  public final QMUIRoundLinearLayout btnFilterSubmit;

  @NonNull
  public final QMUIRoundButton btnSendSms;

  @NonNull
  public final RelativeLayout btnSwitchFilter;

  @NonNull
  public final QMUIRoundButton btnUserNum;

  @NonNull
  public final CheckBox cbSelectVipUserAll;

  @NonNull
  public final ImageView ivSwitchFilter;

  @NonNull
  public final LinearLayout layoutBottomViperUserBar;

  @NonNull
  public final RelativeLayout layoutFilter;

  @NonNull
  public final QMUIRoundLinearLayout layoutTopSearchBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final RecyclerView rvLabelFilterList;

  @NonNull
  public final RecyclerView rvTopLabelList;

  @NonNull
  public final RecyclerView rvViperUserList;

  @NonNull
  public final TextView tvSelectUserNum;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so instances come only from bind, which has already rejected nulls. Several
   * neighbouring parameters share a type, such as the three RecyclerViews and the
   * QMUIRoundButtons, so a swapped argument in bind would still compile but wire the wrong view.
   */
  private ActivityViperListNewBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnAddTask, @NonNull ImageView btnAddViperUser,
      @NonNull ImageView btnBack, @NonNull QMUIRoundButton btnFilterCancel,
      @NonNull QMUIRoundLinearLayout btnFilterSubmit, @NonNull QMUIRoundButton btnSendSms,
      @NonNull RelativeLayout btnSwitchFilter, @NonNull QMUIRoundButton btnUserNum,
      @NonNull CheckBox cbSelectVipUserAll, @NonNull ImageView ivSwitchFilter,
      @NonNull LinearLayout layoutBottomViperUserBar, @NonNull RelativeLayout layoutFilter,
      @NonNull QMUIRoundLinearLayout layoutTopSearchBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlSelectAll,
      @NonNull RecyclerView rvLabelFilterList, @NonNull RecyclerView rvTopLabelList,
      @NonNull RecyclerView rvViperUserList, @NonNull TextView tvSelectUserNum,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.btnAddTask = btnAddTask;
    this.btnAddViperUser = btnAddViperUser;
    this.btnBack = btnBack;
    this.btnFilterCancel = btnFilterCancel;
    this.btnFilterSubmit = btnFilterSubmit;
    this.btnSendSms = btnSendSms;
    this.btnSwitchFilter = btnSwitchFilter;
    this.btnUserNum = btnUserNum;
    this.cbSelectVipUserAll = cbSelectVipUserAll;
    this.ivSwitchFilter = ivSwitchFilter;
    this.layoutBottomViperUserBar = layoutBottomViperUserBar;
    this.layoutFilter = layoutFilter;
    this.layoutTopSearchBar = layoutTopSearchBar;
    this.refreshLayout = refreshLayout;
    this.rlSelectAll = rlSelectAll;
    this.rvLabelFilterList = rvLabelFilterList;
    this.rvTopLabelList = rvTopLabelList;
    this.rvViperUserList = rvViperUserList;
    this.tvSelectUserNum = tvSelectUserNum;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the LinearLayout bind received; every field above is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityViperListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViperListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching
    // by hand below keeps bind receiving the layout's own root rather than the parent, which
    // inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_viper_list_new, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViperListNewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found.
    int id;
    // Each null lookup breaks out of this labelled block and skips the constructor call, so
    // getting past its end means a failure. Example: if btnBack is absent, id is R.id.btnBack at
    // the break and the seventeen ids after it are never tried.
    missingId: {
      id = R.id.btnAddTask;
      QMUIRoundButton btnAddTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTask == null) {
        break missingId;
      }

      id = R.id.btnAddViperUser;
      ImageView btnAddViperUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddViperUser == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFilterCancel;
      QMUIRoundButton btnFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterCancel == null) {
        break missingId;
      }

      id = R.id.btnFilterSubmit;
      QMUIRoundLinearLayout btnFilterSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterSubmit == null) {
        break missingId;
      }

      id = R.id.btnSendSms;
      QMUIRoundButton btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.btnSwitchFilter;
      RelativeLayout btnSwitchFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchFilter == null) {
        break missingId;
      }

      id = R.id.btnUserNum;
      QMUIRoundButton btnUserNum = ViewBindings.findChildViewById(rootView, id);
      if (btnUserNum == null) {
        break missingId;
      }

      id = R.id.cbSelectVipUserAll;
      CheckBox cbSelectVipUserAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectVipUserAll == null) {
        break missingId;
      }

      id = R.id.ivSwitchFilter;
      ImageView ivSwitchFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchFilter == null) {
        break missingId;
      }

      id = R.id.layoutBottomViperUserBar;
      LinearLayout layoutBottomViperUserBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomViperUserBar == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      RelativeLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layoutTopSearchBar;
      QMUIRoundLinearLayout layoutTopSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopSearchBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlSelectAll;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.rvLabelFilterList;
      RecyclerView rvLabelFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelFilterList == null) {
        break missingId;
      }

      id = R.id.rvTopLabelList;
      RecyclerView rvTopLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvTopLabelList == null) {
        break missingId;
      }

      id = R.id.rvViperUserList;
      RecyclerView rvViperUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvViperUserList == null) {
        break missingId;
      }

      id = R.id.tvSelectUserNum;
      TextView tvSelectUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUserNum == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException, and only after every child lookup has passed.
      return new ActivityViperListNewBinding((LinearLayout) rootView, btnAddTask, btnAddViperUser,
          btnBack, btnFilterCancel, btnFilterSubmit, btnSendSms, btnSwitchFilter, btnUserNum,
          cbSelectVipUserAll, ivSwitchFilter, layoutBottomViperUserBar, layoutFilter,
          layoutTopSearchBar, refreshLayout, rlSelectAll, rvLabelFilterList, rvTopLabelList,
          rvViperUserList, tvSelectUserNum, tvSubmit);
    }
    // Turns the numeric id into its full name of the form package:id/entry, so a missing btnBack
    // is reported as com.pritatec.mlmanager:id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
