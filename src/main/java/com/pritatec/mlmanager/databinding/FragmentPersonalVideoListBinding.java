/*
 * Binds the fragment_personal_video_list layout, whose SmartRefreshLayout root holds two
 * RecyclerViews. inflate hands the inflated tree to bind, which resolves rvSeriesList and then
 * rvVideos. The first one not found stops the lookup and is named in a NullPointerException. Since
 * the root is cast rather than looked up, refreshLayout and rootView are the same view.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for a fragment layout.
 */
public final class FragmentPersonalVideoListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSeriesList;

  @NonNull
  public final RecyclerView rvVideos;

  private FragmentPersonalVideoListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSeriesList,
      @NonNull RecyclerView rvVideos) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvSeriesList = rvSeriesList;
    this.rvVideos = rvVideos;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by hand rather than by the inflater. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_personal_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalVideoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    // Lookups run in a fixed order, and id is overwritten before each one. For example, if
    // rvSeriesList is found but rvVideos is not, id equals R.id.rvVideos at the break, so only
    // that name appears in the message.
    missingId: {
      id = R.id.rvSeriesList;
      RecyclerView rvSeriesList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeriesList == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      return new FragmentPersonalVideoListBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvSeriesList, rvVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
