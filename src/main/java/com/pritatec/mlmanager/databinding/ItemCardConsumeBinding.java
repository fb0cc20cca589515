/*
 * Wraps the item_card_consume layout, a FrameLayout root with seven TextViews, in an object whose
 * final fields point at those views. inflate creates the view tree and always delegates to bind.
 * bind walks the seven ids in a fixed order, from tvExpiryCardConsume to tvTotalCardConsume, and
 * throws a NullPointerException naming the first id that has no matching descendant. Only when
 * every lookup succeeds does it call the private constructor, and getRoot then returns the
 * FrameLayout that holds them.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ItemCardConsumeBinding implements ViewBinding {
  /**
   * A FrameLayout, so both getRoot and the cast in bind use that type rather than LinearLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvExpiryCardConsume;

  @NonNull
  public final TextView tvPaymentCardConsume;

  @NonNull
  public final TextView tvPersonTimes;

  @NonNull
  public final TextView tvPrepaidCardConsume;

  @NonNull
  public final TextView tvPunchCardConsume;

  @NonNull
  public final TextView tvSetmealCardConsume;

  @NonNull
  public final TextView tvTotalCardConsume;

  /**
   * Private: the only caller is bind, after it has checked that each of the seven views is
   * non-null.
   */
  private ItemCardConsumeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvExpiryCardConsume, @NonNull TextView tvPaymentCardConsume,
      @NonNull TextView tvPersonTimes, @NonNull TextView tvPrepaidCardConsume,
      @NonNull TextView tvPunchCardConsume, @NonNull TextView tvSetmealCardConsume,
      @NonNull TextView tvTotalCardConsume) {
    this.rootView = rootView;
    this.tvExpiryCardConsume = tvExpiryCardConsume;
    this.tvPaymentCardConsume = tvPaymentCardConsume;
    this.tvPersonTimes = tvPersonTimes;
    this.tvPrepaidCardConsume = tvPrepaidCardConsume;
    this.tvPunchCardConsume = tvPunchCardConsume;
    this.tvSetmealCardConsume = tvSetmealCardConsume;
    this.tvTotalCardConsume = tvTotalCardConsume;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root's layout params are therefore not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent.
    // bind relies on receiving that root.
    View root = inflater.inflate(R.layout.item_card_consume, parent, false);
    // This branch dereferences parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardConsumeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the lookups below sets which id is reported when several are missing: only the
    // earliest one in this order appears in the message.
    missingId: {
      id = R.id.tvExpiryCardConsume;
      TextView tvExpiryCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryCardConsume == null) {
        break missingId;
      }

      id = R.id.tvPaymentCardConsume;
      TextView tvPaymentCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCardConsume == null) {
        break missingId;
      }

      id = R.id.tvPersonTimes;
      TextView tvPersonTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonTimes == null) {
        break missingId;
      }

      id = R.id.tvPrepaidCardConsume;
      TextView tvPrepaidCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepaidCardConsume == null) {
        break missingId;
      }

      id = R.id.tvPunchCardConsume;
      TextView tvPunchCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchCardConsume == null) {
        break missingId;
      }

      id = R.id.tvSetmealCardConsume;
      TextView tvSetmealCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvSetmealCardConsume == null) {
        break missingId;
      }

      id = R.id.tvTotalCardConsume;
      TextView tvTotalCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCardConsume == null) {
        break missingId;
      }

      // Reached only when all seven views are found. The root must really be a FrameLayout,
      // otherwise the cast throws ClassCastException.
      return new ItemCardConsumeBinding((FrameLayout) rootView, tvExpiryCardConsume,
          tvPaymentCardConsume, tvPersonTimes, tvPrepaidCardConsume, tvPunchCardConsume,
          tvSetmealCardConsume, tvTotalCardConsume);
    }
    // Example: if tvPersonTimes is absent, id is R.id.tvPersonTimes here, and the message reads
    // "Missing required view with ID: " followed by the package and "id/tvPersonTimes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
