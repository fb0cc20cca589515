/*
 * Gives field access to the seven TextViews of the item_brand_module layout, whose root is a
 * LinearLayout. Callers either inflate the layout or pass an existing root to bind. bind resolves
 * each id in a fixed order, from tvBuySn to tvTotalPrice, and stops at the first one absent with a
 * NullPointerException that names it. When all are present, bind builds the instance through the
 * private constructor, and getRoot then hands back the LinearLayout to be added to a container.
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

public final class ItemBrandModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuySn;

  @NonNull
  public final TextView tvDelayDate;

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
   * Private so that every instance goes through bind, which has already checked that each view
   * argument is non-null.
   */
  private ItemBrandModuleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuySn,
      @NonNull TextView tvDelayDate, @NonNull TextView tvPayDate,
      @NonNull TextView tvSetmealCount, @NonNull TextView tvSetmealName,
      @NonNull TextView tvStatusStr, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.tvBuySn = tvBuySn;
    this.tvDelayDate = tvDelayDate;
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
  public static ItemBrandModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so placing the returned root is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. The parent, if given,
    // only supplies layout params until addView runs below.
    View root = inflater.inflate(R.layout.item_brand_module, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The root cast is unchecked. If the layout's top element is not a LinearLayout, this throws
      // ClassCastException instead of the missing-view error.
      return new ItemBrandModuleBinding((LinearLayout) rootView, tvBuySn, tvDelayDate, tvPayDate,
          tvSetmealCount, tvSetmealName, tvStatusStr, tvTotalPrice);
    }
    // Example: if every view except tvTotalPrice is found, control leaves the labelled block with
    // id equal to R.id.tvTotalPrice, and the exception message ends with "id/tvTotalPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
