/*
 * Wraps the item_video_series layout, a QMUILinearLayout root with a single TextView, and exposes
 * that TextView as a final field. inflate passes the new root to bind. bind builds the binding
 * only if the TextView's id is found, and otherwise throws a NullPointerException with the id's
 * resource name.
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

public final class ItemVideoSeriesBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final TextView tvVideoSeriesName;

  private ItemVideoSeriesBinding(@NonNull QMUILinearLayout rootView,
      @NonNull TextView tvVideoSeriesName) {
    this.rootView = rootView;
    this.tvVideoSeriesName = tvVideoSeriesName;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the returned view is this item's root, not parent.
    View root = inflater.inflate(R.layout.item_video_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSeriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvVideoSeriesName;
      TextView tvVideoSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSeriesName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a QMUILinearLayout.
      return new ItemVideoSeriesBinding((QMUILinearLayout) rootView, tvVideoSeriesName);
    }
    // There is only one lookup, so when thrown, the message always names tvVideoSeriesName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
