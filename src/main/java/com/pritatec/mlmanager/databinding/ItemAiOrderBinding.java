/*
 * Binds the item_ai_order layout: a LinearLayout root with six TextViews that callers fill with an
 * order's fields. Both inflate overloads inflate the layout and pass its root to bind, which finds
 * the six views by id in a fixed order. bind either builds the binding with all of them or throws
 * a NullPointerException naming the first id it could not find.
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

public final class ItemAiOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuySn;

  @NonNull
  public final TextView tvDelayDate;

  @NonNull
  public final TextView tvPayDate;

  @NonNull
  public final TextView tvSetmealName;

  @NonNull
  public final TextView tvStatusStr;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so instances come only from bind, after every TextView has passed its null check.
   */
  private ItemAiOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuySn,
      @NonNull TextView tvDelayDate, @NonNull TextView tvPayDate, @NonNull TextView tvSetmealName,
      @NonNull TextView tvStatusStr, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.tvBuySn = tvBuySn;
    this.tvDelayDate = tvDelayDate;
    this.tvPayDate = tvPayDate;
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
  public static ItemAiOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached because attaching through the inflater would return parent instead of
    // the LinearLayout root that bind casts. Passing parent still shapes the layout params.
    View root = inflater.inflate(R.layout.item_ai_order, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if tvPayDate and tvTotalPrice are both absent, the break happens at
    // tvPayDate and that name is reported.
    missingId: {
      id = R.id.tvBuySn;
      TextView tvBuySn = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySn == null) {
        break missingId;
      }

      id = R.id.tvDelayDate;
      TextView tvDelayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayDate == null) {
        break missingId;
      }

      id = R.id.tvPayDate;
      TextView tvPayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDate == null) {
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

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemAiOrderBinding((LinearLayout) rootView, tvBuySn, tvDelayDate, tvPayDate,
          tvSetmealName, tvStatusStr, tvTotalPrice);
    }
    // getResourceName turns the integer id left by the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
