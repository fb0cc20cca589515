/*
 * Holds typed references to the views of the footer_add_vote_project layout, so callers need no
 * lookups by id. Either inflate overload builds the view tree and passes its root to bind. bind
 * can also be called on a view that is already inflated. It looks up each required child by id and
 * throws if one is absent; otherwise it builds an instance whose fields never change afterwards.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class FooterAddVoteProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final QMUILinearLayout qmuiLayout;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAddHint;

  private FooterAddVoteProjectBinding(@NonNull LinearLayout rootView_,
      @NonNull QMUILinearLayout qmuiLayout, @NonNull LinearLayout rootView,
      @NonNull TextView tvAddHint) {
    this.rootView_ = rootView_;
    this.qmuiLayout = qmuiLayout;
    this.rootView = rootView;
    this.tvAddHint = tvAddHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FooterAddVoteProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAddVoteProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout attributes become LayoutParams, but the view
    // is always inflated detached. If attachment is requested, addView on the next line does it,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_add_vote_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAddVoteProjectBinding bind(@NonNull View rootView_) {
    int id;
    // Each step stores the id before its lookup. A break therefore leaves id holding the first
    // view that was not found, and the message below is built from it.
    missingId: {
      id = R.id.qmui_layout;
      QMUILinearLayout qmuiLayout = ViewBindings.findChildViewById(rootView_, id);
      if (qmuiLayout == null) {
        break missingId;
      }

      LinearLayout rootView = (LinearLayout) rootView_;

      id = R.id.tv_add_hint;
      TextView tvAddHint = ViewBindings.findChildViewById(rootView_, id);
      if (tvAddHint == null) {
        break missingId;
      }

      return new FooterAddVoteProjectBinding((LinearLayout) rootView_, qmuiLayout, rootView,
          tvAddHint);
    }
    String missingId = rootView_.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
