/*
 * Binds the name-editing layout, a LinearLayout root with a label and an MEditText input, and
 * exposes both children as typed fields. inflate creates the view tree and passes it to bind. bind
 * looks up each child by ID and throws if either is absent, so a returned binding always holds
 * both children.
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

public final class ViewEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etName;

  @NonNull
  public final TextView tvName;

  private ViewEditNameBinding(@NonNull LinearLayout rootView, @NonNull MEditText etName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the return value is the layout root that bind expects and
    // not the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_edit_name, parent, false);
    // A null parent combined with attachToParent set to true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditNameBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so that after a break it still holds the ID that was not
    // found. etName is checked before tvName, so if both are absent only etName is reported.
    missingId: {
      id = R.id.etName;
      MEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new ViewEditNameBinding((LinearLayout) rootView, etName, tvName);
    }
    // Converts the failing ID into its resource name so the NullPointerException names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
