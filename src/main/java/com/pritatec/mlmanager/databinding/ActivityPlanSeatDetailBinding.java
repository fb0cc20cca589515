/*
 * Inflates the activity_plan_seat_detail layout and binds a RecyclerView and a
 * TimetableRecyclerView beneath a LinearLayout root. bind looks them up in that order and requires
 * both. The first absent id stops the search and is reported in the thrown exception's message.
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
import com.pritatec.mlmanager.customview.TimetableRecyclerView;

public final class ActivityPlanSeatDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMemberList;

  /**
   * Typed as TimetableRecyclerView rather than RecyclerView, so the layout must place that class
   * under rvSeatList.
   */
  @NonNull
  public final TimetableRecyclerView rvSeatList;

  private ActivityPlanSeatDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMemberList, @NonNull TimetableRecyclerView rvSeatList) {
    this.rootView = rootView;
    this.rvMemberList = rvMemberList;
    this.rvSeatList = rvSeatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanSeatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanSeatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root joins parent solely through the
    // explicit addView.
    View root = inflater.inflate(R.layout.activity_plan_seat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanSeatDetailBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress; for example, a layout with rvMemberList but no rvSeatList
    // ends here with id equal to R.id.rvSeatList.
    missingId: {
      id = R.id.rvMemberList;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.rvSeatList;
      TimetableRecyclerView rvSeatList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeatList == null) {
        break missingId;
      }

      return new ActivityPlanSeatDetailBinding((LinearLayout) rootView, rvMemberList, rvSeatList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
