/*
 * Exposes the views of an inflated item_member_open_door_record tree as typed fields: two
 * QMUIRadiusImageViews (ivRecordPhoto and ivUserHead) and two TextViews (tvTime and tvUserName).
 * Both inflate overloads build the tree and hand it to bind. bind resolves the four IDs in order
 * and constructs the binding only when all of them are present. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first view it could not
 * find.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemMemberOpenDoorRecordBinding implements ViewBinding {
  /**
   * LinearLayout root, reached through getRoot; bind casts the incoming view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivRecordPhoto;

  @NonNull
  public final QMUIRadiusImageView ivUserHead;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Callers cannot construct this directly; every instance comes from bind, with all four views
   * already checked for null.
   */
  private ItemMemberOpenDoorRecordBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView ivRecordPhoto, @NonNull QMUIRadiusImageView ivUserHead,
      @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivRecordPhoto = ivRecordPhoto;
    this.ivUserHead = ivUserHead;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberOpenDoorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberOpenDoorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; addView below attaches the root, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_open_door_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberOpenDoorRecordBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; for example, if ivRecordPhoto is found but ivUserHead is
    // not, the block exits with id set to R.id.ivUserHead, and tvTime and tvUserName are never
    // searched.
    missingId: {
      id = R.id.ivRecordPhoto;
      QMUIRadiusImageView ivRecordPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPhoto == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      QMUIRadiusImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new ItemMemberOpenDoorRecordBinding((LinearLayout) rootView, ivRecordPhoto, ivUserHead,
          tvTime, tvUserName);
    }
    // getResourceName converts the failing int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
