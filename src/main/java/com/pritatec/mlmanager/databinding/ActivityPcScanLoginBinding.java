/*
 * Inflates the activity_pc_scan_login layout and gives typed access to two TextViews under a
 * RelativeLayout root. bind finds btnNext and then the view with id tv_net, and it creates the
 * holder only when both exist. A missing one raises NullPointerException carrying its resource
 * name.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ActivityPcScanLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the view with id btnNext must be a TextView or a subclass of it for
   * bind to succeed.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tvNet;

  private ActivityPcScanLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView tvNet) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvNet = tvNet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPcScanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pc_scan_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcScanLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      // The result type is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException at this assignment rather than returning null.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_net;
      TextView tvNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNet == null) {
        break missingId;
      }

      return new ActivityPcScanLoginBinding((RelativeLayout) rootView, btnNext, tvNet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
