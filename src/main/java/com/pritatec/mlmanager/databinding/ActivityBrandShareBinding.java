/*
 * Wraps the activity_brand_share layout in an object whose fields hold five required views under a
 * LinearLayout root. These are a QMUIRoundButton, an MLinearLayout, a QMUILinearLayout, a
 * SmartRefreshLayout and a RecyclerView. inflate expands the resource and hands its root to bind,
 * which looks up each child by id. bind builds the binding only if none is missing; otherwise it
 * throws, naming the first absent id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MLinearLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBrandShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnShare;

  @NonNull
  public final MLinearLayout layoutBg;

  @NonNull
  public final QMUILinearLayout layoutMyInvite;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMyInvite;

  /**
   * Only bind calls this, once every lookup has returned non-null; it stores the references
   * unchanged.
   */
  private ActivityBrandShareBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnShare, @NonNull MLinearLayout layoutBg,
      @NonNull QMUILinearLayout layoutMyInvite, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMyInvite) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.layoutBg = layoutBg;
    this.layoutMyInvite = layoutMyInvite;
    this.refreshLayout = refreshLayout;
    this.rvMyInvite = rvMyInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here; attaching waits for the check
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_brand_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // Lookups run btn_share, layout_bg, layout_my_invite, refresh_layout, rv_my_invite. If
      // layout_bg and rv_my_invite were both absent, the block would exit at layout_bg and only
      // that id would be reported.
      id = R.id.btn_share;
      QMUIRoundButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      MLinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layout_my_invite;
      QMUILinearLayout layoutMyInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyInvite == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_my_invite;
      RecyclerView rvMyInvite = ViewBindings.findChildViewById(rootView, id);
      if (rvMyInvite == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root handed to bind is not a LinearLayout.
      return new ActivityBrandShareBinding((LinearLayout) rootView, btnShare, layoutBg,
          layoutMyInvite, refreshLayout, rvMyInvite);
    }
    // Resolves the failed int id to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
