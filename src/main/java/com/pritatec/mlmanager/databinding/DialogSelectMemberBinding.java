/*
 * Binds the member-selection dialog, which holds a search field and its row, a close icon, and a
 * member list with a refresh container. The inflate pair loads R.layout.dialog_select_member and
 * passes the tree to bind, which resolves the five children by id before calling the private
 * constructor. Callers receive either a complete binding or an exception naming the first id that
 * could not be found.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogSelectMemberBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final MEditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMemberList;

  private DialogSelectMemberBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull MEditText etSearch, @NonNull ImageView ivClose, @NonNull LinearLayout layoutSearch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMemberList) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.layoutSearch = layoutSearch;
    this.refreshLayout = refreshLayout;
    this.rvMemberList = rvMemberList;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a container until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.etSearch;
      MEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The field layoutSearch maps to the id layout_search, unlike the camel-case ids around it,
      // so the layout must keep that exact id.
      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMemberList;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      // Runs only when every lookup returned non-null, which is what lets each constructor
      // parameter carry NonNull.
      return new DialogSelectMemberBinding((QMUIRoundLinearLayout) rootView, etSearch, ivClose,
          layoutSearch, refreshLayout, rvMemberList);
    }
    // A layout without etSearch breaks out at the first check, so id equals R.id.etSearch and that
    // name is reported even if other views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
