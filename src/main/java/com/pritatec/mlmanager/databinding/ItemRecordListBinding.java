/*
 * Binds the item_record_list layout under a LinearLayout root: a QMUIRadiusImageView, a plain View
 * used as a split line, and five TextViews. An instance comes from inflate, which builds the tree
 * and delegates to bind, or from calling bind directly on an existing tree. bind checks the seven
 * children in order. It either returns a binding holding all of them or throws, naming the first
 * missing id through the view's resources.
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

public final class ItemRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the QMUI library's radius image view; the layout must use that class for this id, or
   * the assignment in bind fails with a cast error.
   */
  @NonNull
  public final QMUIRadiusImageView ivMemberHead;

  /**
   * Held as a bare View, so bind only requires that some view carries remind_split_line, whatever
   * its class.
   */
  @NonNull
  public final View remindSplitLine;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvOptTrueName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSkuTitle;

  private ItemRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView ivMemberHead, @NonNull View remindSplitLine,
      @NonNull TextView tvCreateTime, @NonNull TextView tvMemberName,
      @NonNull TextView tvOptTrueName, @NonNull TextView tvRemark, @NonNull TextView tvSkuTitle) {
    this.rootView = rootView;
    this.ivMemberHead = ivMemberHead;
    this.remindSplitLine = remindSplitLine;
    this.tvCreateTime = tvCreateTime;
    this.tvMemberName = tvMemberName;
    this.tvOptTrueName = tvOptTrueName;
    this.tvRemark = tvRemark;
    this.tvSkuTitle = tvSkuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and has no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned root as the layout's own
    // root; the flag below decides attachment.
    View root = inflater.inflate(R.layout.item_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error can name the first missing one.
    int id;
    missingId: {
      // id is set before the first break can happen, so the error path always reads the id of the
      // lookup that failed.
      id = R.id.ivMemberHead;
      QMUIRadiusImageView ivMemberHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberHead == null) {
        break missingId;
      }

      id = R.id.remind_split_line;
      View remindSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (remindSplitLine == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvOptTrueName;
      TextView tvOptTrueName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptTrueName == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSkuTitle;
      TextView tvSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null; a root that is not a LinearLayout fails
      // the cast here.
      return new ItemRecordListBinding((LinearLayout) rootView, ivMemberHead, remindSplitLine,
          tvCreateTime, tvMemberName, tvOptTrueName, tvRemark, tvSkuTitle);
    }
    // Resolving the name uses the root's Resources; an id not found there would make
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
