/*
 * Holds direct references to the five child views of one row built from
 * R.layout.item_wechat_order_sku: a QMUIRadiusImageView and four TextViews. Rows come from either
 * inflate overload, which inflates the layout and passes its root to bind, or from bind on an
 * existing view. bind looks the children up in order and throws at the first missing one, so a
 * returned binding has no null field.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemWechatOrderSkuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivSku;

  @NonNull
  public final TextView tvBuyNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvSkuTitle;

  /**
   * Private so every instance comes from bind with all five views found.
   */
  private ItemWechatOrderSkuBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView ivSku, @NonNull TextView tvBuyNum, @NonNull TextView tvPrice,
      @NonNull TextView tvRealPrice, @NonNull TextView tvSkuTitle) {
    this.rootView = rootView;
    this.ivSku = ivSku;
    this.tvBuyNum = tvBuyNum;
    this.tvPrice = tvPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvSkuTitle = tvSkuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull


  public static ItemWechatOrderSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull


  public static ItemWechatOrderSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater still takes LayoutParams from parent but returns the layout's
    // root, which bind expects; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wechat_order_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull


  public static ItemWechatOrderSkuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.ivSku;
      // The lookup is typed by the variable, so a view under this id of another class fails with
      // ClassCastException rather than a missing-view error.
      QMUIRadiusImageView ivSku = ViewBindings.findChildViewById(rootView, id);
      if (ivSku == null) {
        break missingId;
      }

      id = R.id.tvBuyNum;
      TextView tvBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRealPrice;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tvSkuTitle;
      TextView tvSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      return new ItemWechatOrderSkuBinding((LinearLayout) rootView, ivSku, tvBuyNum, tvPrice,
          tvRealPrice, tvSkuTitle);
    }
    // Reached only after a break; id then holds the first missing id, e.g. R.id.tvPrice when ivSku
    // and tvBuyNum were found but tvPrice was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
