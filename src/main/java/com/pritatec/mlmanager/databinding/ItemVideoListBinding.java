/*
 * Wraps the item_video_list layout, a FrameLayout root that holds a FrameLayout container and a
 * VideoItemView, and exposes both children as final fields. inflate feeds the new root to bind.
 * bind resolves video_container and then view_video_item, and constructs the binding only when
 * both exist; otherwise it throws a NullPointerException naming the missing id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.module.home.coursevideo.weiget.VideoItemView;

public final class ItemVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up among the root's descendants, so it is a different FrameLayout from rootView.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VideoItemView viewVideoItem;

  private ItemVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoContainer, @NonNull VideoItemView viewVideoItem) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.viewVideoItem = viewVideoItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the FrameLayout root that bind casts; addView then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.item_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.view_video_item;
      // Cast to VideoItemView on assignment, so a view of a different type under this id throws
      // ClassCastException instead of reaching the missing-id path.
      VideoItemView viewVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoItem == null) {
        break missingId;
      }

      return new ItemVideoListBinding((FrameLayout) rootView, videoContainer, viewVideoItem);
    }
    // If video_container exists but view_video_item does not, id holds R.id.view_video_item here
    // and the message ends in id/view_video_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
