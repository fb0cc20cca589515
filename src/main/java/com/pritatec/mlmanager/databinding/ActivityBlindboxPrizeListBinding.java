/*
 * Binds the activity_blindbox_prize_list layout, whose root holds an included footer and a
 * RecyclerView. bind finds the footer's view and wraps it in its own FooterAddVoteProjectBinding,
 * then finds rv_prize; the footer's views are therefore reached through includeFooterAdd rather
 * than as direct fields.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ActivityBlindboxPrizeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the view with id include_footer_add.
   */
  @NonNull
  public final FooterAddVoteProjectBinding includeFooterAdd;

  @NonNull
  public final RecyclerView rvPrize;

  private ActivityBlindboxPrizeListBinding(@NonNull LinearLayout rootView,
      @NonNull FooterAddVoteProjectBinding includeFooterAdd, @NonNull RecyclerView rvPrize) {
    this.rootView = rootView;
    this.includeFooterAdd = includeFooterAdd;
    this.rvPrize = rvPrize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlindboxPrizeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlindboxPrizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blindbox_prize_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlindboxPrizeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_footer_add;
      View includeFooterAdd = ViewBindings.findChildViewById(rootView, id);
      if (includeFooterAdd == null) {
        break missingId;
      }
      // The footer is bound before rv_prize is looked up, so any exception from
      // FooterAddVoteProjectBinding.bind surfaces before a missing rv_prize would be reported.
      FooterAddVoteProjectBinding binding_includeFooterAdd = FooterAddVoteProjectBinding.bind(includeFooterAdd);

      id = R.id.rv_prize;
      RecyclerView rvPrize = ViewBindings.findChildViewById(rootView, id);
      if (rvPrize == null) {
        break missingId;
      }

      // Reached only when both the footer and rv_prize exist; the root cast requires a
      // LinearLayout.
      return new ActivityBlindboxPrizeListBinding((LinearLayout) rootView, binding_includeFooterAdd,
          rvPrize);
    }
    // id still holds the failed lookup, so the message names either include_footer_add or
    // rv_prize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
