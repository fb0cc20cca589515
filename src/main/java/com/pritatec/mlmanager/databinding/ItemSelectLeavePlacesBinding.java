/*
 * Wraps an inflated row whose LinearLayout root holds an image and a text view, so callers reach
 * both through final fields instead of repeated lookups. Either inflate method builds the view
 * tree and hands it to bind, which finds each required child by id and then builds the binding. A
 * missing child ends in a NullPointerException naming its id.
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

public final class ItemSelectLeavePlacesBinding implements ViewBinding {
  /**
   * Backs getRoot. Bind passes the same cast root here and to the public rootView field, so both
   * fields point at one view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPlaceName;

  private ItemSelectLeavePlacesBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivSelect, @NonNull LinearLayout rootView,
      @NonNull TextView tvPlaceName) {
    this.rootView_ = rootView_;
    this.ivSelect = ivSelect;
    this.rootView = rootView;
    this.tvPlaceName = tvPlaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSelectLeavePlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLeavePlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself rather than the parent. Attaching
    // is a separate step below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_leave_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLeavePlacesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tvPlaceName;
      TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      return new ItemSelectLeavePlacesBinding((LinearLayout) rootView, ivSelect, rootView_,
          tvPlaceName);
    }
    // id still holds the lookup that failed. For example, with ivSelect present and tvPlaceName
    // absent, the message ends in id/tvPlaceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
