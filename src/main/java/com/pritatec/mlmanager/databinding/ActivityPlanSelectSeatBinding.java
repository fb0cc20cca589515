/*
 * Inflates the activity_plan_select_seat layout and binds its one required child, a
 * TimetableRecyclerView with id rvSeatList, under a LinearLayout root. Both inflate overloads
 * reach bind, which throws if that child is absent and otherwise returns the holder.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.TimetableRecyclerView;

public final class ActivityPlanSelectSeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimetableRecyclerView rvSeatList;

  private ActivityPlanSelectSeatBinding(@NonNull LinearLayout rootView,
      @NonNull TimetableRecyclerView rvSeatList) {
    this.rootView = rootView;
    this.rvSeatList = rvSeatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanSelectSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanSelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plan_select_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanSelectSeatBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report is R.id.rvSeatList.
    missingId: {
      id = R.id.rvSeatList;
      TimetableRecyclerView rvSeatList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeatList == null) {
        break missingId;
      }

      return new ActivityPlanSelectSeatBinding((LinearLayout) rootView, rvSeatList);
    }
    // getResourceName runs only on failure and gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
