/*
 * Holds typed references to the nine child views of the item_blindbox_order layout, whose root is
 * a LinearLayout, so callers use fields instead of repeated lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds each child by id, throws on the first one
 * absent, and otherwise calls the private constructor, so every instance comes through bind.
 * getRoot returns the LinearLayout for placing in a list or container, and the final fields keep
 * the same views for the life of the binding.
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

import com.joooonho.SelectableRoundedImageView;
import com.pritatec.mlmanager.R;

public final class ItemBlindboxOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SelectableRoundedImageView. findChildViewById is generic, so if a view of another
   * class sits under R.id.icon, bind fails at the assignment with ClassCastException.
   */
  @NonNull
  public final SelectableRoundedImageView icon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrizes;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances are only built by bind after it has checked that each argument is
   * non-null.
   */
  private ItemBlindboxOrderBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRoundedImageView icon, @NonNull TextView tvName,
      @NonNull TextView tvOrderNo, @NonNull TextView tvPayStatus, @NonNull TextView tvPrice,
      @NonNull TextView tvPrizes, @NonNull TextView tvStatus, @NonNull TextView tvSubTitle2,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvPayStatus = tvPayStatus;
    this.tvPrice = tvPrice;
    this.tvPrizes = tvPrizes;
    this.tvStatus = tvStatus;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlindboxOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container, and the caller
    // decides where to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlindboxOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // this layout's root, and bind would then search and cast the wrong view. The parent is still
    // passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.item_blindbox_order, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlindboxOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      SelectableRoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_prizes;
      TextView tvPrizes = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizes == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_title2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout's top element to
      // be a LinearLayout; anything else throws ClassCastException rather than the missing-view
      // error.
      return new ItemBlindboxOrderBinding((LinearLayout) rootView, icon, tvName, tvOrderNo,
          tvPayStatus, tvPrice, tvPrizes, tvStatus, tvSubTitle2, tvTime);
    }
    // id still holds the last id tried. Example: if icon is found but tv_name is not, the message
    // ends with "id/tv_name", because getResourceName returns the package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
