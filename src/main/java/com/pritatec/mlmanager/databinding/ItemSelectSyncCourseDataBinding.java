/*
 * Binds a row layout with a selection-state image and a name label, exposing both as final fields
 * on a LinearLayout root. inflate builds the tree from the layout resource and passes it to bind.
 * Bind checks each child in field order and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class ItemSelectSyncCourseDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectedState;

  @NonNull
  public final TextView tvName;

  private ItemSelectSyncCourseDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectedState, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelectedState = ivSelectedState;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSyncCourseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSyncCourseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_sync_course_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSyncCourseDataBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labeled block. That skips the constructor
    // and leaves id at the failing lookup.
    missingId: {
      id = R.id.iv_selected_state;
      ImageView ivSelectedState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedState == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type fails
      // here with ClassCastException, after both children are found.
      return new ItemSelectSyncCourseDataBinding((LinearLayout) rootView, ivSelectedState, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
