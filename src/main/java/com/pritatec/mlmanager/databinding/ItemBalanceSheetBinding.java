/*
 * Binds the item_balance_sheet layout: a LinearLayout root with one ImageView and six TextViews
 * that callers fill for one row. Both inflate overloads inflate the layout and pass its root to
 * bind, which finds the seven views by id in a fixed order. bind either builds the binding with
 * all of them or throws a NullPointerException naming the first id it could not find.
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

public final class ItemBalanceSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRank;

  /**
   * Distinct from ivRank: this TextView is found by the id tvrank, while ivRank uses iv_rank.
   */
  @NonNull
  public final TextView tvrank;

  @NonNull
  public final TextView tvtotalCardConsume;

  @NonNull
  public final TextView tvtotalConsume;

  @NonNull
  public final TextView tvtotalRemainder;

  @NonNull
  public final TextView tvtrueName;

  @NonNull
  public final TextView tvuserMobile;

  /**
   * Private, so instances come only from bind, after all seven child views have passed their null
   * checks.
   */
  private ItemBalanceSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRank,
      @NonNull TextView tvrank, @NonNull TextView tvtotalCardConsume,
      @NonNull TextView tvtotalConsume, @NonNull TextView tvtotalRemainder,
      @NonNull TextView tvtrueName, @NonNull TextView tvuserMobile) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.tvrank = tvrank;
    this.tvtotalCardConsume = tvtotalCardConsume;
    this.tvtotalConsume = tvtotalConsume;
    this.tvtotalRemainder = tvtotalRemainder;
    this.tvtrueName = tvtrueName;
    this.tvuserMobile = tvuserMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached because attaching through the inflater would return parent instead of
    // the LinearLayout root that bind casts. Passing parent still shapes the layout params.
    View root = inflater.inflate(R.layout.item_balance_sheet, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if tvtotalConsume and tvuserMobile are both absent, the break happens at
    // tvtotalConsume, the fourth lookup, and that name is reported.
    missingId: {
      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tvrank;
      TextView tvrank = ViewBindings.findChildViewById(rootView, id);
      if (tvrank == null) {
        break missingId;
      }

      id = R.id.tvtotalCardConsume;
      TextView tvtotalCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalCardConsume == null) {
        break missingId;
      }

      id = R.id.tvtotalConsume;
      TextView tvtotalConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalConsume == null) {
        break missingId;
      }

      id = R.id.tvtotalRemainder;
      TextView tvtotalRemainder = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalRemainder == null) {
        break missingId;
      }

      id = R.id.tvtrueName;
      TextView tvtrueName = ViewBindings.findChildViewById(rootView, id);
      if (tvtrueName == null) {
        break missingId;
      }

      id = R.id.tvuserMobile;
      TextView tvuserMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvuserMobile == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemBalanceSheetBinding((LinearLayout) rootView, ivRank, tvrank, tvtotalCardConsume,
          tvtotalConsume, tvtotalRemainder, tvtrueName, tvuserMobile);
    }
    // getResourceName turns the integer id left by the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
