/*
 * Inflates or wraps the item_video_grid layout, whose root must be a QMUILinearLayout, and
 * resolves six child views into final fields for direct access. Both inflate overloads end in
 * bind, which checks each id in turn and calls the private constructor only when all six are
 * found. A missing one ends in a NullPointerException naming its resource. Nothing is mutable
 * after construction.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemVideoGridBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLiked;

  @NonNull
  public final QMUIRadiusImageView ivTeacher;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoGridBinding(@NonNull QMUILinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivLiked, @NonNull QMUIRadiusImageView ivTeacher,
      @NonNull TextView tvLikeNum, @NonNull TextView tvTeacherName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLiked = ivLiked;
    this.ivTeacher = ivTeacher;
    this.tvLikeNum = tvLikeNum;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach, so the root's layout attributes are not turned into
    // layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root rather than parent, and parent only lends its
    // layout params. addView then attaches the root when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_video_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCover;
      // The generic result is cast to ImageView at this assignment, so a view of another type
      // under this id throws ClassCastException instead of taking the missing-id path.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLiked;
      ImageView ivLiked = ViewBindings.findChildViewById(rootView, id);
      if (ivLiked == null) {
        break missingId;
      }

      id = R.id.ivTeacher;
      QMUIRadiusImageView ivTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all six views found. The cast fails with ClassCastException if the
      // layout's root is not a QMUILinearLayout.
      return new ItemVideoGridBinding((QMUILinearLayout) rootView, ivCover, ivLiked, ivTeacher,
          tvLikeNum, tvTeacherName, tvTitle);
    }
    // Example: if ivCover and ivLiked exist but ivTeacher does not, the third check breaks out
    // with id still at R.id.ivTeacher. getResourceName then turns it into a name ending in
    // id/ivTeacher for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
