/*
 * Binds the right-hand series dialog layout, with the same close icon, video list and series name
 * as the other series binding, and a QMUIRoundLinearLayout root. Both inflate overloads build the
 * tree unattached and pass its root to bind. bind resolves the three ids in order and throws with
 * the resource name of the first one missing. It never returns a binding with an unset field.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogVideoSeriesRightBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvSeriesName;

  private DialogVideoSeriesRightBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvVideos, @NonNull TextView tvSeriesName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvVideos = rvVideos;
    this.tvSeriesName = tvSeriesName;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSeriesRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSeriesRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView, so bind always gets this layout's root. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video_series_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSeriesRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tvSeriesName;
      TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesName == null) {
        break missingId;
      }

      // All lookups have succeeded by this point. Only the cast of the root can still fail, with
      // ClassCastException.
      return new DialogVideoSeriesRightBinding((QMUIRoundLinearLayout) rootView, ivClose, rvVideos,
          tvSeriesName);
    }
    // id holds the failed lookup. If ivClose is missing, rvVideos and tvSeriesName are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
