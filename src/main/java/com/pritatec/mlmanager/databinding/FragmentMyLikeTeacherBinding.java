/*
 * Wraps an inflated fragment_my_like_teacher layout whose root view is itself the
 * SmartRefreshLayout, and holds that root and one RecyclerView in final fields. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up the RecyclerView by id and
 * either builds the binding or throws. Because bind casts the root instead of searching for a
 * refresh layout, rootView and refreshLayout hold the same object, and getRoot returns it.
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
public final class FragmentMyLikeTeacherBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVideos;

  private FragmentMyLikeTeacherBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentMyLikeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLikeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_like_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLikeTeacherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    // A failed lookup breaks out of the labelled block to the shared error path. id still holds
    // the id just tried, so the exception names the missing view.
    missingId: {
      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      return new FragmentMyLikeTeacherBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
