/*
 * Binds the item_combine_group_1 layout: a LinearLayout root with a header LinearLayout, a
 * RecyclerView and three TextViews. inflate builds the tree and passes its root to bind. bind
 * finds the five children in order, throws on the first one missing, and otherwise wraps them with
 * the root. bind only locates the views and sets no data or adapter on them.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ItemCombineGroup1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Only located by bind. Any adapter or other setup for it is left to the holder of this binding.
   */
  @NonNull
  public final RecyclerView rvCourseList;

  @NonNull
  public final TextView tvGroupAmount;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLimtValue;

  private ItemCombineGroup1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull RecyclerView rvCourseList,
      @NonNull TextView tvGroupAmount, @NonNull TextView tvGroupName,
      @NonNull TextView tvLimtValue) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.rvCourseList = rvCourseList;
    this.tvGroupAmount = tvGroupAmount;
    this.tvGroupName = tvGroupName;
    this.tvLimtValue = tvLimtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCombineGroup1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombineGroup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's root is returned and bound. The parent contributes
    // layout params only.
    View root = inflater.inflate(R.layout.item_combine_group_1, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombineGroup1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order below sets which id is reported when several are missing: ll_header is
    // checked first and tvLimtValue last.
    missingId: {
      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rvCourseList;
      RecyclerView rvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseList == null) {
        break missingId;
      }

      id = R.id.tvGroupAmount;
      TextView tvGroupAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAmount == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvLimtValue;
      TextView tvLimtValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLimtValue == null) {
        break missingId;
      }

      // Reached only when all five children exist. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemCombineGroup1Binding((LinearLayout) rootView, llHeader, rvCourseList,
          tvGroupAmount, tvGroupName, tvLimtValue);
    }
    // Example: with the header and list present but tvGroupAmount absent, id is
    // R.id.tvGroupAmount, and the message ends with "id/tvGroupAmount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
