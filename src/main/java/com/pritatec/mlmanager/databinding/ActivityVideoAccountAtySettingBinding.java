/*
 * Binds the activity_video_account_aty_setting layout: a LinearLayout root with a
 * SmartRefreshLayout and a RecyclerView found by id. inflate builds the tree and calls bind. bind
 * either fills both fields or throws with the name of the first id it could not find,
 * refresh_layout being checked before rvAtyList.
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

public final class ActivityVideoAccountAtySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAtyList;

  private ActivityVideoAccountAtySettingBinding(@NonNull LinearLayout rootView,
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
  public static ActivityVideoAccountAtySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent layout params until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAccountAtySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_account_aty_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAccountAtySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is refresh_layout while the field is refreshLayout, so renaming the id in the
      // layout file breaks this lookup.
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

      // Both children were found; the root cast fails with ClassCastException if the layout's root
      // is not a LinearLayout.
      return new ActivityVideoAccountAtySettingBinding((LinearLayout) rootView, refreshLayout,
          rvAtyList);
    }
    // For example, a missing rvAtyList gives a message ending in id/rvAtyList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
