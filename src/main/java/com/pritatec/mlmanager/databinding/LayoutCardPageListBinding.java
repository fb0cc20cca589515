/*
 * Gives typed access to a screen built from R.layout.layout_card_page_list, whose root is a
 * SmartRefreshLayout holding an AppBarLayout, two RecyclerViews and a TextView. inflate builds the
 * tree and passes its root to bind, which looks up the four children in order and throws at the
 * first missing one. The root is reachable both through getRoot and through refreshLayout.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pritatec.mlmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutCardPageListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvQueueList;

  @NonNull
  public final TextView tvTotalsList;

  private LayoutCardPageListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvQueueList,
      @NonNull TextView tvTotalsList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.rvQueueList = rvQueueList;
    this.tvTotalsList = tvTotalsList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull


  public static LayoutCardPageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull


  public static LayoutCardPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull


  public static LayoutCardPageListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root itself is this view, so no lookup runs and id is left unchanged; a root of
      // another class throws ClassCastException here, before the later lookups run.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // If this lookup fails, id is R.id.rv_list, because this line overwrites the R.id.appbar
      // value left by the first step.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_queue_list;
      RecyclerView rvQueueList = ViewBindings.findChildViewById(rootView, id);
      if (rvQueueList == null) {
        break missingId;
      }

      id = R.id.tv_totals_list;
      TextView tvTotalsList = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalsList == null) {
        break missingId;
      }

      return new LayoutCardPageListBinding((SmartRefreshLayout) rootView, appbar, refreshLayout,
          rvList, rvQueueList, tvTotalsList);
    }
    // id names the first lookup that failed, from appbar through tv_totals_list; refreshLayout can
    // never appear here because it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
