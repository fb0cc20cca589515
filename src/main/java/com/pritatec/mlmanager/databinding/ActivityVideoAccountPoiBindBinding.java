/*
 * Binds the activity_video_account_poi_bind layout: a LinearLayout root with one LinearLayout
 * container and two TextViews found by id. inflate builds the tree and passes it to bind. bind
 * checks layoutDouyinPoi, then tvDouyinPoi, then tvPlaceName, and either returns all three or
 * throws naming the first that was missing.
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

public final class ActivityVideoAccountPoiBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container found by id, distinct from the LinearLayout root.
   */
  @NonNull
  public final LinearLayout layoutDouyinPoi;

  @NonNull
  public final TextView tvDouyinPoi;

  @NonNull
  public final TextView tvPlaceName;

  private ActivityVideoAccountPoiBindBinding(@NonNull LinearLayout rootView,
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
  public static ActivityVideoAccountPoiBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAccountPoiBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the layout root; attaching, when asked, calls
    // addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.activity_video_account_poi_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAccountPoiBindBinding bind(@NonNull View rootView) {
    int id;
    // Each break keeps id at the failing lookup so the message below names it.
    missingId: {
      // Looked up first, so if every view is missing the error names layoutDouyinPoi.
      id = R.id.layoutDouyinPoi;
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

      // Reached only after all three lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new ActivityVideoAccountPoiBindBinding((LinearLayout) rootView, layoutDouyinPoi,
          tvDouyinPoi, tvPlaceName);
    }
    // Turns the id into a name like package:id/tvPlaceName for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
