/*
 * Binds the item_multi_reserve_member_level_2 layout, whose LinearLayout root must contain one
 * TextView under R.id.tv_card. Both inflate overloads end in bind, which finds that view once and
 * stores it.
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

public final class ItemMultiReserveMemberLevel2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCard;

  private ItemMultiReserveMemberLevel2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCard) {
    this.rootView = rootView;
    this.tvCard = tvCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiReserveMemberLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiReserveMemberLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_multi_reserve_member_level_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiReserveMemberLevel2Binding bind(@NonNull View rootView) {
    // With a single lookup there is no id to track. On failure the message is built directly from
    // R.id.tv_card, and the cast below requires a LinearLayout root.
    TextView tvCard = ViewBindings.findChildViewById(rootView, R.id.tv_card);
    if (tvCard == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_card)));
    }
    return new ItemMultiReserveMemberLevel2Binding((LinearLayout) rootView, tvCard);
  }
}
