/*
 * Exposes the views of activity_course_config_new as typed fields: an ImageView named btnAdd and a
 * RecyclerView, under a RelativeLayout root. inflate builds the tree and calls bind. bind looks up
 * both children by id and returns the holder only if both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ActivityCourseConfigNewBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, matching the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final RecyclerView rvCourse;

  private ActivityCourseConfigNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAdd, @NonNull RecyclerView rvCourse) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rvCourse = rvCourse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseConfigNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseConfigNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent. Attaching, if asked,
    // is done next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_config_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseConfigNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // btnAdd is checked first, so if both views are missing the message names btnAdd.
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.rvCourse;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new ActivityCourseConfigNewBinding((RelativeLayout) rootView, btnAdd, rvCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
