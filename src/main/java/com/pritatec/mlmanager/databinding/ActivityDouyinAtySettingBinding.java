/*
 * Wraps one inflated layout, a LinearLayout root holding a SmartRefreshLayout and the RecyclerView
 * rvAtyList, in an object with typed, non-null references. Both inflate overloads create the view
 * tree and pass it to bind. bind looks up each child by id and calls the private constructor only
 * after both are found, so an instance exists only when every view resolved; otherwise bind throws
 * a NullPointerException naming the first absent id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDouyinAtySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAtyList;

  private ActivityDouyinAtySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAtyList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvAtyList = rvAtyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDouyinAtySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDouyinAtySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false, even when the caller wants attaching, makes the
    // inflater return the layout's own LinearLayout rather than parent, so bind gets the right
    // root. addView then attaches it, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_douyin_aty_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDouyinAtySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvAtyList;
      RecyclerView rvAtyList = ViewBindings.findChildViewById(rootView, id);
      if (rvAtyList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityDouyinAtySettingBinding((LinearLayout) rootView, refreshLayout, rvAtyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
