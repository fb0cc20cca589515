/*
 * Binds dialog_douyin_aty_list, a QMUIRoundLinearLayout root with a close ImageView, a
 * RecyclerView and a title TextView, as typed fields. Both inflate overloads inflate the layout
 * and then call bind, which looks up ivClose, rvAtyList and tvTitle in that order. A binding is
 * built only when all three are found; otherwise the first missing id is named in a thrown
 * NullPointerException.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogDouyinAtyListBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvAtyList;

  @NonNull
  public final TextView tvTitle;

  private DialogDouyinAtyListBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvAtyList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvAtyList = rvAtyList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDouyinAtyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDouyinAtyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params without being attached here; attaching on the next
    // line depends on the flag and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_douyin_aty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDouyinAtyListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // If ivClose resolves but rvAtyList does not, id is left at R.id.rvAtyList and tvTitle is
    // never searched for.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvAtyList;
      RecyclerView rvAtyList = ViewBindings.findChildViewById(rootView, id);
      if (rvAtyList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a QMUIRoundLinearLayout, matching the type that
      // getRoot returns.
      return new DialogDouyinAtyListBinding((QMUIRoundLinearLayout) rootView, ivClose, rvAtyList,
          tvTitle);
    }
    // The resolved package:id/name string of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
