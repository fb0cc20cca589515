/*
 * Binds a layout rooted at a LinearLayout to two of its descendants, a QMUIRoundButton and a
 * RecyclerView, held in public final fields. Both inflate overloads inflate the tree and hand it
 * to bind. bind resolves both ids and throws a NullPointerException naming the first one that is
 * absent, so an instance always has both fields set.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityFacePlaceSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSelectFile;

  @NonNull
  public final RecyclerView rvPlace;

  private ActivityFacePlaceSetBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnSelectFile, @NonNull RecyclerView rvPlace) {
    this.rootView = rootView;
    this.btnSelectFile = btnSelectFile;
    this.rvPlace = rvPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacePlaceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacePlaceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the return value is the layout root. It is added to
    // parent below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_face_place_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacePlaceSetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // btnSelectFile is looked up first, so if both views are absent the error names btnSelectFile.
    missingId: {
      id = R.id.btnSelectFile;
      QMUIRoundButton btnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.rvPlace;
      RecyclerView rvPlace = ViewBindings.findChildViewById(rootView, id);
      if (rvPlace == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new ActivityFacePlaceSetBinding((LinearLayout) rootView, btnSelectFile, rvPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
