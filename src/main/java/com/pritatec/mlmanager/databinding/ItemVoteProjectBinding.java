/*
 * Wraps the item_vote_project layout, a LinearLayout root with two MEditText inputs, an ImageView,
 * a TextView and a QMUIRoundButton, and exposes all five as final fields. inflate creates the tree
 * and hands the root to bind. bind resolves the ids one by one and reaches the private constructor
 * only when every view is present. The first absent id ends the search with a NullPointerException
 * naming it.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemVoteProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText edDesp;

  @NonNull
  public final MEditText edName;

  @NonNull
  public final ImageView ivImageUrl;

  @NonNull
  public final TextView tvDelete;

  /**
   * Typed QMUIRoundButton. bind casts the view under tv_store to this type, so the layout must use
   * that class or a subclass of it.
   */
  @NonNull
  public final QMUIRoundButton tvStore;

  private ItemVoteProjectBinding(@NonNull LinearLayout rootView, @NonNull MEditText edDesp,
      @NonNull MEditText edName, @NonNull ImageView ivImageUrl, @NonNull TextView tvDelete,
      @NonNull QMUIRoundButton tvStore) {
    this.rootView = rootView;
    this.edDesp = edDesp;
    this.edName = edName;
    this.ivImageUrl = ivImageUrl;
    this.tvDelete = tvDelete;
    this.tvStore = tvStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the item root because attach is false. The addView afterwards requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_vote_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteProjectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ed_desp;
      // The lookups use snake_case ids such as ed_desp while the fields are camel case. A view of
      // another type under an id throws ClassCastException on assignment.
      MEditText edDesp = ViewBindings.findChildViewById(rootView, id);
      if (edDesp == null) {
        break missingId;
      }

      id = R.id.ed_name;
      MEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.iv_image_url;
      ImageView ivImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUrl == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_store;
      QMUIRoundButton tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      // All five views are present; the cast requires the layout root to be a LinearLayout.
      return new ItemVoteProjectBinding((LinearLayout) rootView, edDesp, edName, ivImageUrl,
          tvDelete, tvStore);
    }
    // Example: with ed_desp, ed_name and iv_image_url present but tv_delete absent, id is
    // R.id.tv_delete when the block is left. tv_store is never checked, and the message ends in
    // id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
