/*
 * Binds the item_course_fee_coach layout: a LinearLayout root with a nested LinearLayout, a
 * TextView and a plain View, all required, found once in bind and then held in final fields.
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

public final class ItemCourseFeeCoachBinding implements ViewBinding {
  /**
   * rootView stays private and is reached only through getRoot, while the children are public
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvCoach;

  @NonNull
  public final View viewState;

  private ItemCourseFeeCoachBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull TextView tvCoach, @NonNull View viewState) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.tvCoach = tvCoach;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseFeeCoachBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attach false, so the returned root has no container layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseFeeCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_fee_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns a binding only when all three children exist; otherwise bind throws and nothing is
    // returned.
    return bind(root);
  }

  @NonNull
  public static ItemCourseFeeCoachBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // layout_root is searched among the descendants, so it is a nested LinearLayout and never
      // rootView itself; layoutRoot and rootView are different views.
      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tv_coach;
      TextView tvCoach = ViewBindings.findChildViewById(rootView, id);
      if (tvCoach == null) {
        break missingId;
      }

      id = R.id.view_state;
      View viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      return new ItemCourseFeeCoachBinding((LinearLayout) rootView, layoutRoot, tvCoach, viewState);
    }
    // getResourceName turns the int id back into its package:type/entry name, for example
    // package:id/tv_coach, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
