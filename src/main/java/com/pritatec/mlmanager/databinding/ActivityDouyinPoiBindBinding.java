/*
 * Gives typed, non-null access to the views of an inflated layout rooted at a LinearLayout: a
 * nested LinearLayout and two TextViews. inflate creates the view tree and hands it to bind. bind
 * resolves each child id and returns an instance only when all three are present.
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

public final class ActivityDouyinPoiBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so it need not be a direct child of the root.
   */
  @NonNull
  public final LinearLayout layoutDouyinPoi;

  @NonNull
  public final TextView tvDouyinPoi;

  @NonNull
  public final TextView tvPlaceName;

  private ActivityDouyinPoiBindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDouyinPoi, @NonNull TextView tvDouyinPoi,
      @NonNull TextView tvPlaceName) {
    this.rootView = rootView;
    this.layoutDouyinPoi = layoutDouyinPoi;
    this.tvDouyinPoi = tvDouyinPoi;
    this.tvPlaceName = tvPlaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDouyinPoiBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDouyinPoiBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in the inflater call so the returned view is this layout's root,
    // not parent. When attachToParent is true, addView below attaches it, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_douyin_poi_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDouyinPoiBindBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.layoutDouyinPoi;
      // Lookup order matters only for the error. With both layoutDouyinPoi and tvPlaceName
      // missing, the exception names layoutDouyinPoi, because it is checked first.
      LinearLayout layoutDouyinPoi = ViewBindings.findChildViewById(rootView, id);
      if (layoutDouyinPoi == null) {
        break missingId;
      }

      id = R.id.tvDouyinPoi;
      TextView tvDouyinPoi = ViewBindings.findChildViewById(rootView, id);
      if (tvDouyinPoi == null) {
        break missingId;
      }

      id = R.id.tvPlaceName;
      TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      return new ActivityDouyinPoiBindBinding((LinearLayout) rootView, layoutDouyinPoi, tvDouyinPoi,
          tvPlaceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
