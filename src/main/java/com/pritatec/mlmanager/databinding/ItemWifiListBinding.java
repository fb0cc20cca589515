/*
 * Binds the two children of a row built from R.layout.item_wifi_list, an ImageView and a TextView,
 * to final fields. inflate builds the row and passes its root to bind; bind finds ivWifiLevel
 * first, then tvWifiName, and throws naming the first one absent.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ItemWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWifiLevel;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Private; bind calls it only after both lookups succeed, so neither field is ever null.
   */
  private ItemWifiListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWifiLevel,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivWifiLevel = ivWifiLevel;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull


  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull


  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull


  public static ItemWifiListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.ivWifiLevel;
      ImageView ivWifiLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLevel == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new ItemWifiListBinding((LinearLayout) rootView, ivWifiLevel, tvWifiName);
    }
    // If both children are missing, id still holds R.id.ivWifiLevel, because the block is left at
    // the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
