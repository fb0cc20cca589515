/*
 * Wraps an inflated item_pay_content layout, whose root is a QMUILinearLayout, and references one
 * ImageView and four TextViews inside it. Both inflate overloads end in bind. bind looks the five
 * views up in order, builds the binding when all are found, and otherwise throws, naming the first
 * missing id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ItemPayContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same root object here and in the public rootView field.
   */
  @NonNull
  private final QMUILinearLayout rootView_;

  @NonNull
  public final ImageView ivState;

  /**
   * Filled with the root itself, not found by id, so it always equals what getRoot returns.
   */
  @NonNull
  public final QMUILinearLayout rootView;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSetmealName;

  @NonNull
  public final TextView tvUnit;

  private ItemPayContentBinding(@NonNull QMUILinearLayout rootView_, @NonNull ImageView ivState,
      @NonNull QMUILinearLayout rootView, @NonNull TextView tvRemark, @NonNull TextView tvSalePrice,
      @NonNull TextView tvSetmealName, @NonNull TextView tvUnit) {
    this.rootView_ = rootView_;
    this.ivState = ivState;
    this.rootView = rootView;
    this.tvRemark = tvRemark;
    this.tvSalePrice = tvSalePrice;
    this.tvSetmealName = tvSetmealName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPayContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a QMUILinearLayout. The cast below throws ClassCastException for any other
   * root type.
   */
  @NonNull
  public static ItemPayContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to it. For example, a missing tvSalePrice
    // leaves id at R.id.tvSalePrice and skips the remaining lookups.
    missingId: {
      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // The cast happens after ivState is found and needs no lookup, so it cannot break out of the
      // block.
      QMUILinearLayout rootView_ = (QMUILinearLayout) rootView;

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSalePrice;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tvSetmealName;
      TextView tvSetmealName = ViewBindings.findChildViewById(rootView, id);
      if (tvSetmealName == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemPayContentBinding((QMUILinearLayout) rootView, ivState, rootView_, tvRemark,
          tvSalePrice, tvSetmealName, tvUnit);
    }
    // Turns the failing id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
