/*
 * Wraps the activity_brand_coash_arr layout: a LinearLayout root with a FrameLayout, an ImageView
 * and a LoadMoreRecyclerView that bind finds by id. Each inflate overload expands the resource and
 * passes its root to bind. bind returns an instance only when all three children exist, and
 * otherwise throws with the first missing id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.LoadMoreRecyclerView;

public final class ActivityBrandCoashArrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivLoadMore;

  @NonNull
  public final LoadMoreRecyclerView rvTabs;

  /**
   * Private; bind calls it only after all three lookups succeed, so no field is null.
   */
  private ActivityBrandCoashArrBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivLoadMore,
      @NonNull LoadMoreRecyclerView rvTabs) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivLoadMore = ivLoadMore;
    this.rvTabs = rvTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandCoashArrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandCoashArrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a parent only provides layout params, and a true attach flag
    // with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_brand_coash_arr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandCoashArrBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    // Checked in the order fl_container, iv_load_more, rv_tabs; with only rv_tabs absent, the
    // first two succeed and the error names rv_tabs.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_load_more;
      ImageView ivLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadMore == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      LoadMoreRecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root handed to bind is not a LinearLayout.
      return new ActivityBrandCoashArrBinding((LinearLayout) rootView, flContainer, ivLoadMore,
          rvTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
