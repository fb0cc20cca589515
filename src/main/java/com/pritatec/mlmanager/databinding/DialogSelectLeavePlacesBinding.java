/*
 * Binds the dialog_select_leave_places layout, exposing a commit button, a select-all checkbox, a
 * close icon, a card list and a title as final fields. inflate creates the tree and delegates to
 * bind, and bind may also be called directly on a tree inflated elsewhere. An instance exists only
 * when all five children resolved, because the constructor is private and bind is its only caller.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogSelectLeavePlacesBinding implements ViewBinding {
  /**
   * Private because getRoot already returns it with its concrete rounded layout type.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCommit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCardList;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectLeavePlacesBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton btnCommit, @NonNull CheckBox cbAll, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvCardList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbAll = cbAll;
    this.ivClose = ivClose;
    this.rvCardList = rvCardList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLeavePlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLeavePlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_leave_places, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLeavePlacesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Children are checked in the order below, so when several ids are absent the exception names
    // the earliest: btnCommit before cbAll, cbAll before ivClose, and so on.
    missingId: {
      id = R.id.btnCommit;
      QMUIRoundButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvCardList;
      RecyclerView rvCardList = ViewBindings.findChildViewById(rootView, id);
      if (rvCardList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not the rounded linear layout passes every lookup and then fails on this
      // cast.
      return new DialogSelectLeavePlacesBinding((QMUIRoundLinearLayout) rootView, btnCommit, cbAll,
          ivClose, rvCardList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
