/*
 * Binds the item_protrol_option_data_dialog layout, exposing a TextView for an option name and an
 * MEditText for its value. inflate builds the tree and calls bind. bind finds the two children in
 * order and throws, naming by resource name the first one that is absent.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ItemProtrolOptionDataDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOptionName;

  /**
   * Typed as MEditText, so a layout that gives tv_option_value to another widget class fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final MEditText tvOptionValue;

  private ItemProtrolOptionDataDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOptionName, @NonNull MEditText tvOptionValue) {
    this.rootView = rootView;
    this.tvOptionName = tvOptionName;
    this.tvOptionValue = tvOptionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProtrolOptionDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProtrolOptionDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive the root's layout params, while the
    // check below decides whether to attach.
    View root = inflater.inflate(R.layout.item_protrol_option_data_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProtrolOptionDataDialogBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error can name the first missing one.
    int id;
    missingId: {
      id = R.id.tv_option_name;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      id = R.id.tv_option_value;
      MEditText tvOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemProtrolOptionDataDialogBinding((LinearLayout) rootView, tvOptionName,
          tvOptionValue);
    }
    // If tv_option_name exists but tv_option_value does not, id still holds the second id here, so
    // the message names tv_option_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
