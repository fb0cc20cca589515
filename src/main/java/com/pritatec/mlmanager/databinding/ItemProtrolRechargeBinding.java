/*
 * Holds typed references to the seven TextViews of the item_protrol_recharge layout, under a
 * LinearLayout root. inflate creates the tree and hands it to bind. bind looks the views up in a
 * fixed order, tvBuySn first and tvTotalPrice last, and keeps the current id so a failure reports
 * which view was absent. All fields are final and set once in the private constructor, so a
 * binding always refers to the tree it was built from.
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

public final class ItemProtrolRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuySn;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPayDate;

  @NonNull
  public final TextView tvSetmealCount;

  @NonNull
  public final TextView tvSetmealName;

  @NonNull
  public final TextView tvStatusStr;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ItemProtrolRechargeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuySn,
      @NonNull TextView tvNumber, @NonNull TextView tvPayDate, @NonNull TextView tvSetmealCount,
      @NonNull TextView tvSetmealName, @NonNull TextView tvStatusStr,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.tvBuySn = tvBuySn;
    this.tvNumber = tvNumber;
    this.tvPayDate = tvPayDate;
    this.tvSetmealCount = tvSetmealCount;
    this.tvSetmealName = tvSetmealName;
    this.tvStatusStr = tvStatusStr;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProtrolRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; to place the view, the caller adds getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProtrolRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_protrol_recharge, parent, false);
    // When the flag is true, the root is added as the last child of parent. A null parent here
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProtrolRechargeBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error can name the first missing one.
    int id;
    // Lookups run in the order of the statements below. Only the first missing view is reported,
    // even if later ones are absent too.
    missingId: {
      id = R.id.tvBuySn;
      TextView tvBuySn = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySn == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPayDate;
      TextView tvPayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDate == null) {
        break missingId;
      }

      id = R.id.tvSetmealCount;
      TextView tvSetmealCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSetmealCount == null) {
        break missingId;
      }

      id = R.id.tvSetmealName;
      TextView tvSetmealName = ViewBindings.findChildViewById(rootView, id);
      if (tvSetmealName == null) {
        break missingId;
      }

      id = R.id.tvStatusStr;
      TextView tvStatusStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusStr == null) {
        break missingId;
      }

      // Last check. Once it passes, all seven views passed to the constructor are known to be
      // non-null.
      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new ItemProtrolRechargeBinding((LinearLayout) rootView, tvBuySn, tvNumber, tvPayDate,
          tvSetmealCount, tvSetmealName, tvStatusStr, tvTotalPrice);
    }
    // Apart from the return above, this error path is the only way out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
