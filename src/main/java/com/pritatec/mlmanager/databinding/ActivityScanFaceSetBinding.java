/*
 * Holds typed references to the views of the activity_scan_face_set layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up the seven required children by id, stops at the first one that is absent,
 * and otherwise passes them with the root to the private constructor. The binding keeps no other
 * state: each field is fixed at construction, and getRoot returns the same LinearLayout that bind
 * received.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityScanFaceSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSave;

  @NonNull
  public final LinearLayout llSensingDistance;

  @NonNull
  public final LinearLayout llVolumeSize;

  @NonNull
  public final LinearLayout llWelcomeMessage;

  /**
   * Unlike the two other tv-prefixed fields, which are TextViews, this one is typed EditText, so
   * callers get an editable text field.
   */
  @NonNull
  public final EditText tvOpenPrompt;

  @NonNull
  public final TextView tvSensingDistance;

  @NonNull
  public final TextView tvVolumeSize;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityScanFaceSetBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnSave, @NonNull LinearLayout llSensingDistance,
      @NonNull LinearLayout llVolumeSize, @NonNull LinearLayout llWelcomeMessage,
      @NonNull EditText tvOpenPrompt, @NonNull TextView tvSensingDistance,
      @NonNull TextView tvVolumeSize) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llSensingDistance = llSensingDistance;
    this.llVolumeSize = llVolumeSize;
    this.llWelcomeMessage = llWelcomeMessage;
    this.tvOpenPrompt = tvOpenPrompt;
    this.tvSensingDistance = tvSensingDistance;
    this.tvVolumeSize = tvVolumeSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanFaceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFaceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so this call returns the
    // layout's own root rather than the parent. The root is added by hand below and then bound. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_scan_face_set, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanFaceSetBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure. For example, if btnSave is
      // found but llSensingDistance is not, id is left at R.id.llSensingDistance and the exception
      // names that view.
      id = R.id.btnSave;
      QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.llSensingDistance;
      LinearLayout llSensingDistance = ViewBindings.findChildViewById(rootView, id);
      if (llSensingDistance == null) {
        break missingId;
      }

      id = R.id.llVolumeSize;
      LinearLayout llVolumeSize = ViewBindings.findChildViewById(rootView, id);
      if (llVolumeSize == null) {
        break missingId;
      }

      id = R.id.llWelcomeMessage;
      LinearLayout llWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (llWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.tvOpenPrompt;
      EditText tvOpenPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrompt == null) {
        break missingId;
      }

      id = R.id.tvSensingDistance;
      TextView tvSensingDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSensingDistance == null) {
        break missingId;
      }

      id = R.id.tvVolumeSize;
      TextView tvVolumeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeSize == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityScanFaceSetBinding((LinearLayout) rootView, btnSave, llSensingDistance,
          llVolumeSize, llWelcomeMessage, tvOpenPrompt, tvSensingDistance, tvVolumeSize);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
