/*
 * Binds the fragment_course_video_main layout, whose root is itself a SmartRefreshLayout, to two
 * RecyclerViews and a ViewSearchBar found beneath it. inflate builds the tree and passes the root
 * to bind. bind casts the root for the refresh field and then looks up the three children in
 * order. It throws on the first child id it cannot resolve.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.ViewSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCourseVideoMainBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final ViewSearchBar viewSearchBar;

  private FragmentCourseVideoMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvIndicator,
      @NonNull RecyclerView rvVideos, @NonNull ViewSearchBar viewSearchBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvIndicator = rvIndicator;
    this.rvVideos = rvVideos;
    this.viewSearchBar = viewSearchBar;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseVideoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_video_main, parent, false);
    // A true attachToParent requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseVideoMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the root's children and their descendants, so the root is
      // cast instead of searched for. No id is set for this step, so it can never be the one
      // reported missing. If the root is of another type, a ClassCastException is thrown before
      // any lookup.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The first lookup assigns id, so id is always set before any break can reach the message
      // below.
      id = R.id.rvIndicator;
      RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.viewSearchBar;
      ViewSearchBar viewSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBar == null) {
        break missingId;
      }

      // The root is cast a second time for the root field; the cast above has already succeeded,
      // so this one cannot fail.
      return new FragmentCourseVideoMainBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvIndicator, rvVideos, viewSearchBar);
    }
    // Builds the message from the last id assigned. With rvIndicator present and rvVideos absent,
    // the message names id/rvVideos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
