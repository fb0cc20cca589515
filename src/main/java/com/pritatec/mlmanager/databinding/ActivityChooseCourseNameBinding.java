/*
 * Binds activity_choose_course_name to fields for a RecyclerView, a SmartRefreshLayout, a
 * ViewSearchBar and layout_12, which is the root LinearLayout itself. Inflation feeds bind, which
 * checks three child IDs in order and builds the object only if all of them are found. Otherwise
 * it throws a NullPointerException naming the first missing ID.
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
import com.pritatec.mlmanager.customview.ViewSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityChooseCourseNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView choosePlaceRecycler;

  /**
   * Holds the same object as rootView, so layout_12 and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layout_12;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewSearchBar viewSearchBar;

  private ActivityChooseCourseNameBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choosePlaceRecycler, @NonNull LinearLayout layout_12,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewSearchBar viewSearchBar) {
    this.rootView = rootView;
    this.choosePlaceRecycler = choosePlaceRecycler;
    this.layout_12 = layout_12;
    this.refreshLayout = refreshLayout;
    this.viewSearchBar = viewSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCourseNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCourseNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_course_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCourseNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.choose_place_recycler;
      RecyclerView choosePlaceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (choosePlaceRecycler == null) {
        break missingId;
      }

      // No lookup or null check, because the root is reused; id still holds
      // R.id.choose_place_recycler here and never names this view in an error.
      LinearLayout layout_12 = (LinearLayout) rootView;

      // refresh_layout is also used as an ID by other bindings in this package; each binding
      // resolves it only under its own root.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewSearchBar;
      ViewSearchBar viewSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBar == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts produce the same reference that layout_12
      // already holds.
      return new ActivityChooseCourseNameBinding((LinearLayout) rootView, choosePlaceRecycler,
          layout_12, refreshLayout, viewSearchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
