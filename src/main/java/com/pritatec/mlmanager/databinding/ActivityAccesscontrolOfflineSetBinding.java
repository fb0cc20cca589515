/*
 * Binds the activity_accesscontrol_offline_set layout to a LinearLayout root and thirteen typed
 * child views: an ImageView, a QMUIRoundButton, LinearLayouts, a RelativeLayout and TextViews.
 * inflate creates the view tree from the layout resource and passes its root to bind. bind looks
 * up each child by id in declaration order and builds the binding only if none is absent. A
 * missing child raises an exception naming its resource, and a child of the wrong class fails with
 * a cast error. References are final and tied to one inflated tree.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityAccesscontrolOfflineSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow111;

  /**
   * Typed as a TextView even though its name starts with btn. Code using it gets only TextView
   * members.
   */
  @NonNull
  public final TextView btnAddTime;

  @NonNull
  public final QMUIRoundButton btnSave;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBox;

  @NonNull
  public final RelativeLayout layoutLimitDate;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llSelectData;

  @NonNull
  public final LinearLayout llStartDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvLimitDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private. bind is the only caller and passes views it has already checked for null.
   */
  private ActivityAccesscontrolOfflineSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow111, @NonNull TextView btnAddTime,
      @NonNull QMUIRoundButton btnSave, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutBox, @NonNull RelativeLayout layoutLimitDate,
      @NonNull LinearLayout layoutTime, @NonNull LinearLayout llEndDate,
      @NonNull LinearLayout llSelectData, @NonNull LinearLayout llStartDate,
      @NonNull TextView tvEndDate, @NonNull TextView tvLimitDate, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.arrow111 = arrow111;
    this.btnAddTime = btnAddTime;
    this.btnSave = btnSave;
    this.layoutBottom = layoutBottom;
    this.layoutBox = layoutBox;
    this.layoutLimitDate = layoutLimitDate;
    this.layoutTime = layoutTime;
    this.llEndDate = llEndDate;
    this.llSelectData = llSelectData;
    this.llStartDate = llStartDate;
    this.tvEndDate = tvEndDate;
    this.tvLimitDate = tvLimitDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccesscontrolOfflineSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params. Use the three-argument form
    // to place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccesscontrolOfflineSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // Attachment happens through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_accesscontrol_offline_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccesscontrolOfflineSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The first null lookup breaks out with id still set, so a layout missing both arrow_111 and
    // tvStartDate reports only arrow_111.
    missingId: {
      id = R.id.arrow_111;
      ImageView arrow111 = ViewBindings.findChildViewById(rootView, id);
      if (arrow111 == null) {
        break missingId;
      }

      id = R.id.btn_add_time;
      // The generic lookup result is cast to TextView on assignment. If a view with this id exists
      // but is not a TextView, a ClassCastException is thrown here instead of the missing-view
      // error.
      TextView btnAddTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTime == null) {
        break missingId;
      }

      id = R.id.btnSave;
      QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutBox;
      LinearLayout layoutBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutBox == null) {
        break missingId;
      }

      // Ids here mix snake case (layout_limit_date, tv_limit_date) with camel case (llEndDate).
      // Each field name is the camel-case form, so edits to layout ids must be mirrored in these
      // lines.
      id = R.id.layout_limit_date;
      RelativeLayout layoutLimitDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitDate == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.llEndDate;
      LinearLayout llEndDate = ViewBindings.findChildViewById(rootView, id);
      if (llEndDate == null) {
        break missingId;
      }

      id = R.id.llSelectData;
      LinearLayout llSelectData = ViewBindings.findChildViewById(rootView, id);
      if (llSelectData == null) {
        break missingId;
      }

      id = R.id.llStartDate;
      LinearLayout llStartDate = ViewBindings.findChildViewById(rootView, id);
      if (llStartDate == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_limit_date;
      TextView tvLimitDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // All thirteen children were found. The root must itself be a LinearLayout for this cast to
      // succeed.
      return new ActivityAccesscontrolOfflineSetBinding((LinearLayout) rootView, arrow111,
          btnAddTime, btnSave, layoutBottom, layoutBox, layoutLimitDate, layoutTime, llEndDate,
          llSelectData, llStartDate, tvEndDate, tvLimitDate, tvStartDate);
    }
    // Maps the failing int id to its package:id/entry resource name so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
