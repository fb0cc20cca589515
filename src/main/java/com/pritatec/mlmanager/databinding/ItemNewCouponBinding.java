/*
 * Wraps an inflated item_new_coupon layout, holding its RelativeLayout root and ten views found
 * inside it. These are one QMUIRelativeLayout, two LinearLayouts, one RelativeLayout and six
 * TextViews. Callers get an instance from either inflate overload or by calling bind on an
 * inflated view. bind finds each view once in a fixed order and passes them all to the private
 * constructor. A missing view aborts with a NullPointerException that names its id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class ItemNewCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.iv_icon, and held as a QMUIRelativeLayout rather than an image view.
   */
  @NonNull
  public final QMUIRelativeLayout ivIcon;

  @NonNull
  public final LinearLayout llGiveInfo;

  @NonNull
  public final LinearLayout llGiveMonth;

  /**
   * Held as a RelativeLayout, found under R.id.llReceive.
   */
  @NonNull
  public final RelativeLayout llReceive;

  @NonNull
  public final TextView tvDiscountMoney;

  @NonNull
  public final TextView tvExpireDay;

  @NonNull
  public final TextView tvGiveMonth;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemNewCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRelativeLayout ivIcon, @NonNull LinearLayout llGiveInfo,
      @NonNull LinearLayout llGiveMonth, @NonNull RelativeLayout llReceive,
      @NonNull TextView tvDiscountMoney, @NonNull TextView tvExpireDay,
      @NonNull TextView tvGiveMonth, @NonNull TextView tvReceive, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llGiveInfo = llGiveInfo;
    this.llGiveMonth = llGiveMonth;
    this.llReceive = llReceive;
    this.tvDiscountMoney = tvDiscountMoney;
    this.tvExpireDay = tvExpireDay;
    this.tvGiveMonth = tvGiveMonth;
    this.tvReceive = tvReceive;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so the parent only supplies
    // layout params. addView then attaches the root, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ItemNewCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a null result can break out with the right
    // id. For example, if tvExpireDay is absent, five lookups succeed first, and id stays
    // R.id.tvExpireDay when control reaches the throw.
    missingId: {
      id = R.id.iv_icon;
      QMUIRelativeLayout ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llGiveInfo;
      LinearLayout llGiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGiveInfo == null) {
        break missingId;
      }

      id = R.id.llGiveMonth;
      LinearLayout llGiveMonth = ViewBindings.findChildViewById(rootView, id);
      if (llGiveMonth == null) {
        break missingId;
      }

      id = R.id.llReceive;
      RelativeLayout llReceive = ViewBindings.findChildViewById(rootView, id);
      if (llReceive == null) {
        break missingId;
      }

      id = R.id.tvDiscountMoney;
      TextView tvDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountMoney == null) {
        break missingId;
      }

      id = R.id.tvExpireDay;
      TextView tvExpireDay = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDay == null) {
        break missingId;
      }

      id = R.id.tvGiveMonth;
      TextView tvGiveMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveMonth == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed, so every field handed to the constructor is
      // non-null.
      return new ItemNewCouponBinding((RelativeLayout) rootView, ivIcon, llGiveInfo, llGiveMonth,
          llReceive, tvDiscountMoney, tvExpireDay, tvGiveMonth, tvReceive, tvSubtitle, tvTitle);
    }
    // getResourceName maps the failing id to a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
