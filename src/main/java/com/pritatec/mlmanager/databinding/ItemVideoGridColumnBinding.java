/*
 * Wraps the item_video_grid_column layout. inflate builds the view tree, and bind walks a fixed
 * list of six ids; once every one resolves, it hands the views to the private constructor, which
 * stores them in final public fields. If any id is absent, bind stops at the first gap and throws
 * a NullPointerException carrying that id's resource name, so no binding is ever built with a
 * missing view.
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

public final class ItemVideoGridColumnBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivCover;

  @NonNull
  public final ImageView ivLiked;

  @NonNull
  public final TextView tvLastPlayTime;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoExplain;

  private ItemVideoGridColumnBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUIRadiusImageView ivCover, @NonNull ImageView ivLiked,
      @NonNull TextView tvLastPlayTime, @NonNull TextView tvLikeNum, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoExplain) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLiked = ivLiked;
    this.tvLastPlayTime = tvLastPlayTime;
    this.tvLikeNum = tvLikeNum;
    this.tvTitle = tvTitle;
    this.tvVideoExplain = tvVideoExplain;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoGridColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoGridColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the item's own root for bind. The manual
    // addView below runs before bind, so if bind throws, the view has already been added to
    // parent.
    View root = inflater.inflate(R.layout.item_video_grid_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoGridColumnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCover;
      // ivCover is typed QMUIRadiusImageView here. The unchecked result is cast on assignment, so
      // a plain ImageView under this id throws ClassCastException rather than breaking out.
      QMUIRadiusImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLiked;
      ImageView ivLiked = ViewBindings.findChildViewById(rootView, id);
      if (ivLiked == null) {
        break missingId;
      }

      id = R.id.tvLastPlayTime;
      // Lookups follow the order in which the fields are declared, and that order decides which id
      // is reported when several are absent.
      TextView tvLastPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPlayTime == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoExplain;
      TextView tvVideoExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoExplain == null) {
        break missingId;
      }

      return new ItemVideoGridColumnBinding((QMUILinearLayout) rootView, ivCover, ivLiked,
          tvLastPlayTime, tvLikeNum, tvTitle, tvVideoExplain);
    }
    // For instance, with tvLikeNum and tvTitle both missing, the break happens at tvLikeNum first,
    // so only that id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
