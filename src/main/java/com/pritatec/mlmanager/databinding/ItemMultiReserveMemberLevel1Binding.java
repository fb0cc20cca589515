/*
 * Wraps an inflated item_multi_reserve_member_level_1 layout and keeps direct references to nine
 * views found inside it, plus its LinearLayout root. Callers can get an instance from either
 * inflate overload, which both end in bind. They can also call bind on a view they already
 * inflated. bind looks each view up once, in a fixed order, and hands the results to the private
 * constructor, which only stores them. If any view is absent, no binding is built and a
 * NullPointerException names the first missing id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemMultiReserveMemberLevel1Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root object here and to the public rootView field,
   * so both refer to one view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivIsExpanded;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final QMUIRadiusImageView ivUserHead;

  @NonNull
  public final LinearLayout llSelectCard;

  /**
   * Not looked up by id: bind fills it with the root itself, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rvIsExpanded;

  @NonNull
  public final RelativeLayout rvSelect;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvReserveCardNum;

  private ItemMultiReserveMemberLevel1Binding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivIsExpanded, @NonNull ImageView ivSelect,
      @NonNull QMUIRadiusImageView ivUserHead, @NonNull LinearLayout llSelectCard,
      @NonNull LinearLayout rootView, @NonNull RelativeLayout rvIsExpanded,
      @NonNull RelativeLayout rvSelect, @NonNull TextView tvCardName,
      @NonNull TextView tvMemberName, @NonNull TextView tvReserveCardNum) {
    this.rootView_ = rootView_;
    this.ivIsExpanded = ivIsExpanded;
    this.ivSelect = ivSelect;
    this.ivUserHead = ivUserHead;
    this.llSelectCard = llSelectCard;
    this.rootView = rootView;
    this.rvIsExpanded = rvIsExpanded;
    this.rvSelect = rvSelect;
    this.tvCardName = tvCardName;
    this.tvMemberName = tvMemberName;
    this.tvReserveCardNum = tvReserveCardNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemMultiReserveMemberLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiReserveMemberLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A given parent only supplies layout params for the
    // root, and attaching is done by addView below. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_multi_reserve_member_level_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static ItemMultiReserveMemberLevel1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id, which skips
    // the constructor and reaches the throw. For example, if ivUserHead is absent, the three
    // earlier lookups succeed, id stays R.id.ivUserHead, and the message names that entry.
    missingId: {
      id = R.id.ivIsExpanded;
      ImageView ivIsExpanded = ViewBindings.findChildViewById(rootView, id);
      if (ivIsExpanded == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      QMUIRadiusImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.llSelectCard;
      LinearLayout llSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCard == null) {
        break missingId;
      }

      // Casting the root needs no lookup, so this step cannot break out. It only feeds the public
      // rootView field.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rvIsExpanded;
      RelativeLayout rvIsExpanded = ViewBindings.findChildViewById(rootView, id);
      if (rvIsExpanded == null) {
        break missingId;
      }

      id = R.id.rvSelect;
      RelativeLayout rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvReserveCardNum;
      TextView tvReserveCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveCardNum == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view, so every field is non-null, as the
      // @NonNull annotations state.
      return new ItemMultiReserveMemberLevel1Binding((LinearLayout) rootView, ivIsExpanded,
          ivSelect, ivUserHead, llSelectCard, rootView_, rvIsExpanded, rvSelect, tvCardName,
          tvMemberName, tvReserveCardNum);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
