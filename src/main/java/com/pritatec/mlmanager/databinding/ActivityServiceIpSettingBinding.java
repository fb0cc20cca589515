/*
 * Wraps the activity_service_ip_setting layout, exposing an ImageView, a QMUIRoundButton, a
 * RelativeLayout and a TextView found under its LinearLayout root. Both inflate overloads create
 * the view tree and delegate to bind. bind checks each of the four ids in turn and builds the
 * binding only if all of them resolve; otherwise it throws a NullPointerException naming the first
 * one missing. Nothing else is stored, and getRoot returns the root bind was given.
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

public final class ActivityServiceIpSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is arrow111, but the id that bind looks up is R.id.arrow_111, with an underscore;
   * search the layout for the underscored form.
   */
  @NonNull
  public final ImageView arrow111;

  @NonNull
  public final QMUIRoundButton btnSave;

  @NonNull
  public final RelativeLayout layoutServiceUrl;

  @NonNull
  public final TextView tvServiceUrlName;

  private ActivityServiceIpSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow111, @NonNull QMUIRoundButton btnSave,
      @NonNull RelativeLayout layoutServiceUrl, @NonNull TextView tvServiceUrlName) {
    this.rootView = rootView;
    this.arrow111 = arrow111;
    this.btnSave = btnSave;
    this.layoutServiceUrl = layoutServiceUrl;
    this.tvServiceUrlName = tvServiceUrlName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceIpSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceIpSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the layout root itself. Attaching, if
    // requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_ip_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceIpSettingBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // arrow_111 is checked first, so a layout missing both arrow_111 and btnSave reports only
      // arrow_111.
      id = R.id.arrow_111;
      ImageView arrow111 = ViewBindings.findChildViewById(rootView, id);
      if (arrow111 == null) {
        break missingId;
      }

      id = R.id.btnSave;
      QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layoutServiceUrl;
      RelativeLayout layoutServiceUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceUrl == null) {
        break missingId;
      }

      id = R.id.tvServiceUrlName;
      TextView tvServiceUrlName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceUrlName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, the type getRoot returns; a different root type throws
      // ClassCastException.
      return new ActivityServiceIpSettingBinding((LinearLayout) rootView, arrow111, btnSave,
          layoutServiceUrl, tvServiceUrlName);
    }
    // The resource name makes the message identify the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
