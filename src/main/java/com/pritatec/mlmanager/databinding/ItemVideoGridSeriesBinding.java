/*
 * Binds the item_video_grid_series layout to four final view fields: one QMUIRadiusImageView and
 * three TextViews, all under a QMUILinearLayout root. inflate creates the view tree and passes its
 * root to bind. bind resolves the ids in order and builds the instance only if none is missing;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemVideoGridSeriesBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivIcon;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoExplain;

  private ItemVideoGridSeriesBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUIRadiusImageView ivIcon, @NonNull TextView tvLikeNum, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoExplain) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLikeNum = tvLikeNum;
    this.tvTitle = tvTitle;
    this.tvVideoExplain = tvVideoExplain;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoGridSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoGridSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root. Attachment, if requested, is a
    // separate addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_video_grid_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoGridSeriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This id uses a different naming style from the three below, so a missing icon is reported
      // as iv_icon.
      id = R.id.iv_icon;
      QMUIRadiusImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoExplain;
      TextView tvVideoExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoExplain == null) {
        break missingId;
      }

      // All four views were found; the root cast assumes a QMUILinearLayout.
      return new ItemVideoGridSeriesBinding((QMUILinearLayout) rootView, ivIcon, tvLikeNum,
          tvTitle, tvVideoExplain);
    }
    // Example: a layout with iv_icon and tvLikeNum but no tvTitle breaks out at the third check.
    // The exception names id/tvTitle, and tvVideoExplain is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
