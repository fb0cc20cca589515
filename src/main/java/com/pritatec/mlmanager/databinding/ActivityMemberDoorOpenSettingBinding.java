/*
 * Binds the activity_member_door_open_setting layout, a LinearLayout root, to typed fields: a
 * QMUIRoundButton, a nested LinearLayout, two RadioButtons, a RadioGroup and a TextView. The
 * inflate overloads build the tree and hand its root to bind. bind resolves the six ids in field
 * order and stops at the first missing one with a NullPointerException that names it. Only when
 * all are found does it call the private constructor.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityMemberDoorOpenSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSave;

  @NonNull
  public final LinearLayout llOpenModel;

  /**
   * rbClose and rbOpen are found by their own lookups from the root, so bind does not check that
   * they sit inside rgLineModel; RadioGroup keeps only one of them checked only if the layout
   * nests them in it.
   */
  @NonNull
  public final RadioButton rbClose;

  @NonNull
  public final RadioButton rbOpen;

  @NonNull
  public final RadioGroup rgLineModel;

  @NonNull
  public final TextView tvOpenModel;

  private ActivityMemberDoorOpenSettingBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnSave, @NonNull LinearLayout llOpenModel,
      @NonNull RadioButton rbClose, @NonNull RadioButton rbOpen, @NonNull RadioGroup rgLineModel,
      @NonNull TextView tvOpenModel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llOpenModel = llOpenModel;
    this.rbClose = rbClose;
    this.rbOpen = rbOpen;
    this.rgLineModel = rgLineModel;
    this.tvOpenModel = tvOpenModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberDoorOpenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberDoorOpenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout's own root as the value passed
    // to bind; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_member_door_open_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberDoorOpenSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Order of checks: btnSave, llOpenModel, rbClose, rbOpen, rgLineModel, tvOpenModel; if
      // rbOpen and tvOpenModel are both missing, the message names rbOpen.
      id = R.id.btnSave;
      QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.llOpenModel;
      LinearLayout llOpenModel = ViewBindings.findChildViewById(rootView, id);
      if (llOpenModel == null) {
        break missingId;
      }

      id = R.id.rbClose;
      RadioButton rbClose = ViewBindings.findChildViewById(rootView, id);
      if (rbClose == null) {
        break missingId;
      }

      id = R.id.rbOpen;
      RadioButton rbOpen = ViewBindings.findChildViewById(rootView, id);
      if (rbOpen == null) {
        break missingId;
      }

      id = R.id.rgLineModel;
      RadioGroup rgLineModel = ViewBindings.findChildViewById(rootView, id);
      if (rgLineModel == null) {
        break missingId;
      }

      id = R.id.tvOpenModel;
      TextView tvOpenModel = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenModel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed; a root of another
      // class throws ClassCastException here.
      return new ActivityMemberDoorOpenSettingBinding((LinearLayout) rootView, btnSave, llOpenModel,
          rbClose, rbOpen, rgLineModel, tvOpenModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
