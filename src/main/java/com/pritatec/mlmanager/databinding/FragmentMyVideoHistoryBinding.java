/*
 * Gives typed access to the fragment_my_video_history layout: a SmartRefreshLayout root and one
 * RecyclerView inside it. Callers either inflate through one of the inflate overloads, both of
 * which end in bind, or call bind directly on an existing view. bind checks that the RecyclerView
 * exists and otherwise throws NullPointerException naming its id. rootView and refreshLayout are
 * the same instance, because the root is cast rather than searched for.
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
public final class FragmentMyVideoHistoryBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVideos;

  private FragmentMyVideoHistoryBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvVideos) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvVideos = rvVideos;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the root is
    // added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_video_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyVideoHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    // On a null lookup the break skips the constructor. id then names the view that was not found,
    // which is used to build the exception message.
    missingId: {
      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      return new FragmentMyVideoHistoryBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
