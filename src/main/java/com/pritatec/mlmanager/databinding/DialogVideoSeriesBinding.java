/*
 * Binds the series dialog layout and exposes its close icon, video list and series name. inflate
 * builds the tree without attaching it, adds it to the parent only on request, and passes the root
 * to bind. bind looks up the three ids in order and throws on the first that is absent, so a
 * returned binding has every field non-null.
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

public final class DialogVideoSeriesBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvSeriesName;

  private DialogVideoSeriesBinding(@NonNull QMUIRoundLinearLayout rootView,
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
  public static DialogVideoSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is this layout itself. An attachToParent of true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_video_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSeriesBinding bind(@NonNull View rootView) {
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

      // The root is cast, not searched for. A layout whose root is not a QMUIRoundLinearLayout
      // fails here with ClassCastException.
      return new DialogVideoSeriesBinding((QMUIRoundLinearLayout) rootView, ivClose, rvVideos,
          tvSeriesName);
    }
    // Names only the first missing id. With rvVideos and tvSeriesName both absent, the message
    // names rvVideos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
