/*
 * Gives typed access to the two RecyclerViews of the activity_course_fee_v2 layout, whose root is
 * a LinearLayout. inflate builds the tree and calls bind. bind finds rvCoachList, then
 * rvCourseList, and throws a NullPointerException naming the first one that is missing.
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

public final class ActivityCourseFeeV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCoachList;

  @NonNull
  public final RecyclerView rvCourseList;

  private ActivityCourseFeeV2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCoachList, @NonNull RecyclerView rvCourseList) {
    this.rootView = rootView;
    this.rvCoachList = rvCoachList;
    this.rvCourseList = rvCourseList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseFeeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseFeeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root. Attaching follows only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_fee_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseFeeV2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Order matters for the error: if both lists are missing, the message names rvCoachList.
      id = R.id.rvCoachList;
      RecyclerView rvCoachList = ViewBindings.findChildViewById(rootView, id);
      if (rvCoachList == null) {
        break missingId;
      }

      id = R.id.rvCourseList;
      RecyclerView rvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCourseFeeV2Binding((LinearLayout) rootView, rvCoachList, rvCourseList);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
