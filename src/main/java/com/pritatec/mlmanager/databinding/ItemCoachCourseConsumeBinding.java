/*
 * Holds the image and five TextViews of the item_coach_course_consume layout, whose root is a
 * LinearLayout. inflate builds the tree and always passes its root to bind. bind resolves each id
 * in a fixed order, iv_rank first and tvtotalCardConsume last, and throws a NullPointerException
 * naming the first id with no matching descendant. Only a complete set reaches the private
 * constructor, and getRoot returns the root for placing in a container.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ItemCoachCourseConsumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, found under the snake_case id iv_rank, while the TextViews use camelCase ids
   * such as tvrank. Both spellings must match the layout exactly.
   */
  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvTrueName;

  @NonNull
  public final TextView tvcourseTimes;

  @NonNull
  public final TextView tvpersonTimes;

  @NonNull
  public final TextView tvrank;

  @NonNull
  public final TextView tvtotalCardConsume;

  /**
   * Private, so every instance comes from bind with each view already checked non-null.
   */
  private ItemCoachCourseConsumeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRank, @NonNull TextView tvTrueName, @NonNull TextView tvcourseTimes,
      @NonNull TextView tvpersonTimes, @NonNull TextView tvrank,
      @NonNull TextView tvtotalCardConsume) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.tvTrueName = tvTrueName;
    this.tvcourseTimes = tvcourseTimes;
    this.tvpersonTimes = tvpersonTimes;
    this.tvrank = tvrank;
    this.tvtotalCardConsume = tvtotalCardConsume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoachCourseConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoachCourseConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as this layout's root, which bind needs. The
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_coach_course_consume, parent, false);
    // A true flag dereferences parent, so a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoachCourseConsumeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tvTrueName;
      TextView tvTrueName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrueName == null) {
        break missingId;
      }

      id = R.id.tvcourseTimes;
      TextView tvcourseTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvcourseTimes == null) {
        break missingId;
      }

      id = R.id.tvpersonTimes;
      TextView tvpersonTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvpersonTimes == null) {
        break missingId;
      }

      id = R.id.tvrank;
      TextView tvrank = ViewBindings.findChildViewById(rootView, id);
      if (tvrank == null) {
        break missingId;
      }

      id = R.id.tvtotalCardConsume;
      TextView tvtotalCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalCardConsume == null) {
        break missingId;
      }

      // The root cast is unchecked. If the top element is not a LinearLayout, it throws
      // ClassCastException rather than the missing-view error.
      return new ItemCoachCourseConsumeBinding((LinearLayout) rootView, ivRank, tvTrueName,
          tvcourseTimes, tvpersonTimes, tvrank, tvtotalCardConsume);
    }
    // Example: if iv_rank and tvTrueName are found but tvcourseTimes is not, id is
    // R.id.tvcourseTimes here, and the message ends with "id/tvcourseTimes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
