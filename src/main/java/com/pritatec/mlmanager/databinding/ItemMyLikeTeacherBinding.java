/*
 * Wraps an inflated item_my_like_teacher layout, whose root is a QMUILinearLayout, and holds
 * references to one QMUIRadiusImageView and two TextViews inside it. Both inflate overloads end in
 * bind. bind looks the three views up in order and either builds the binding or throws, naming the
 * first missing id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemMyLikeTeacherBinding implements ViewBinding {
  /**
   * Typed QMUILinearLayout, so getRoot returns that type and callers can use its methods without
   * casting.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivTeacherHead;

  @NonNull
  public final TextView tvTeacherExplain;

  @NonNull
  public final TextView tvTeacherName;

  private ItemMyLikeTeacherBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUIRadiusImageView ivTeacherHead, @NonNull TextView tvTeacherExplain,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.ivTeacherHead = ivTeacherHead;
    this.tvTeacherExplain = tvTeacherExplain;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLikeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLikeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. addView attaches the root, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_like_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a QMUILinearLayout, because the constructor call casts it.
   */
  @NonNull
  public static ItemMyLikeTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still naming it. For example, a missing
    // tvTeacherExplain leaves id at R.id.tvTeacherExplain, and tvTeacherName is never looked up.
    missingId: {
      id = R.id.ivTeacherHead;
      QMUIRadiusImageView ivTeacherHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherHead == null) {
        break missingId;
      }

      id = R.id.tvTeacherExplain;
      TextView tvTeacherExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherExplain == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      return new ItemMyLikeTeacherBinding((QMUILinearLayout) rootView, ivTeacherHead,
          tvTeacherExplain, tvTeacherName);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
