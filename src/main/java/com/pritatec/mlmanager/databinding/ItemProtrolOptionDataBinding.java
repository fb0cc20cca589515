/*
 * Gives typed access to the item_protrol_option_data layout: a delete ImageView, two nested
 * LinearLayouts (detail and edit), an MEditText, a second name TextView and a value TextView. The
 * inflate overloads create the tree and pass it to bind. bind resolves the six required children
 * in declaration order, then either returns a binding holding all of them or throws a
 * NullPointerException naming the first one absent. This class only exposes the detail and edit
 * layouts; nothing here switches between them.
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
import com.pritatec.mlmanager.customview.MEditText;

public final class ItemProtrolOptionDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutEdit;

  /**
   * Typed as MEditText while tvOptionName2 is a plain TextView; the view carrying tv_option_name1
   * must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MEditText tvOptionName1;

  @NonNull
  public final TextView tvOptionName2;

  @NonNull
  public final TextView tvValue;

  private ItemProtrolOptionDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LinearLayout layoutDetail, @NonNull LinearLayout layoutEdit,
      @NonNull MEditText tvOptionName1, @NonNull TextView tvOptionName2, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.layoutDetail = layoutDetail;
    this.layoutEdit = layoutEdit;
    this.tvOptionName1 = tvOptionName1;
    this.tvOptionName2 = tvOptionName2;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProtrolOptionDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProtrolOptionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still lets the inflater apply the parent's
    // layout params to the root.
    View root = inflater.inflate(R.layout.item_protrol_option_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProtrolOptionDataBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error can name the first missing one.
    int id;
    // The labeled block gives every failed lookup one shared error path below, instead of building
    // the message six times.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.tv_option_name1;
      MEditText tvOptionName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName1 == null) {
        break missingId;
      }

      id = R.id.tv_option_name2;
      TextView tvOptionName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName2 == null) {
        break missingId;
      }

      // Unlike the snake_case ids above, this lookup uses R.id.tvValue; the layout must declare
      // exactly that id.
      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // All six views are non-null at this point, as the @NonNull fields require. The root must be
      // a LinearLayout for the cast.
      return new ItemProtrolOptionDataBinding((LinearLayout) rootView, ivDelete, layoutDetail,
          layoutEdit, tvOptionName1, tvOptionName2, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
