/*
 * Turns the activity_course_video_play layout into a holder for its RelativeLayout root and its
 * one ViewPager2. inflate builds the views and passes the root to bind, which finds the pager by
 * id and throws rather than return a binding without it.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pritatec.mlmanager.R;

public final class ActivityCourseVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 vpVideoList;

  private ActivityCourseVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 vpVideoList) {
    this.rootView = rootView;
    this.vpVideoList = vpVideoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_course_video_play, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseVideoPlayBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and is reported with its id below.
    int id;
    missingId: {
      id = R.id.vp_video_list;
      ViewPager2 vpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoList == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout.
      return new ActivityCourseVideoPlayBinding((RelativeLayout) rootView, vpVideoList);
    }
    // For a missing pager the message ends with its resource name, of the form
    // package:id/vp_video_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
