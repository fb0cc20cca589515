/*
 * Holds the views of the filter-selector dialog layout: a LinearLayout root with two text views
 * for the name and the selected data name. Either inflate builds the layout and hands it to bind,
 * or bind is called on a view inflated elsewhere. bind finds both children by ID, tvName first and
 * tvSelectDataName second. It throws NullPointerException naming the first one missing.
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

public final class ViewFilterSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectDataName;

  private ViewFilterSelectorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvSelectDataName) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvSelectDataName = tvSelectDataName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. A non-null parent still supplies
    // layout params without adding the view to it.
    View root = inflater.inflate(R.layout.view_filter_selector_dialog, parent, false);
    // parent may be null only when attachToParent is false, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterSelectorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so a break leaves id pointing at the
    // missing child for the message below.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSelectDataName;
      TextView tvSelectDataName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDataName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ViewFilterSelectorDialogBinding((LinearLayout) rootView, tvName,
          tvSelectDataName);
    }
    // Only reached after a break; the message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
