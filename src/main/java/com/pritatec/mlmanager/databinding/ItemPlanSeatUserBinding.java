/*
 * Binds the item_plan_seat_user layout, whose LinearLayout root must contain one TextView under
 * R.id.tvSeatUser. Both inflate overloads end in bind, which finds that view once and stores it.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ItemPlanSeatUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSeatUser;

  private ItemPlanSeatUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSeatUser) {
    this.rootView = rootView;
    this.tvSeatUser = tvSeatUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanSeatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanSeatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_seat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanSeatUserBinding bind(@NonNull View rootView) {
    // A single lookup needs no id tracking, so a failure builds its message directly from
    // R.id.tvSeatUser. The root must be a LinearLayout for the cast below.
    TextView tvSeatUser = ViewBindings.findChildViewById(rootView, R.id.tvSeatUser);
    if (tvSeatUser == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tvSeatUser)));
    }
    return new ItemPlanSeatUserBinding((LinearLayout) rootView, tvSeatUser);
  }
}
