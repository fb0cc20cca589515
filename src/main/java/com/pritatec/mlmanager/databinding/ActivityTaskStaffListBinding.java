/*
 * Binds the activity_task_staff_list layout, whose root must be a LinearLayout, to a
 * SmartRefreshLayout and a RecyclerView found by id. inflate builds the tree and delegates to
 * bind, which returns a populated object or throws with the name of the first id it could not
 * find.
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

public final class ActivityTaskStaffListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvStaffList;

  private ActivityTaskStaffListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvStaffList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvStaffList = rvStaffList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskStaffListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskStaffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is applied by hand below, so the inflater always returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_task_staff_list, parent, false);
    // A true attachToParent with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskStaffListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by R.id.refreshLayout. Other layouts in this package use refresh_layout for a
      // field of the same name, so the id in each layout file must match its own spelling.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvStaffList;
      RecyclerView rvStaffList = ViewBindings.findChildViewById(rootView, id);
      if (rvStaffList == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-id error.
      return new ActivityTaskStaffListBinding((LinearLayout) rootView, refreshLayout, rvStaffList);
    }
    // Example: if rvStaffList is absent, id still holds R.id.rvStaffList, and the message ends in
    // id/rvStaffList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
