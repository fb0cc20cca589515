/*
 * Wraps an inflated item_my_coupon layout, holding its LinearLayout root and nine views found
 * inside it: two LinearLayouts and seven TextViews. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks each view up once, in a fixed order. If every lookup succeeds,
 * bind builds the binding through the private constructor. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemMyCouponBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llExpireTime;

  @NonNull
  public final LinearLayout llGiveMonth;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCourseNo;

  @NonNull
  public final TextView tvCourseStatus;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvDiscountMoney;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvGiveMonth;

  private ItemMyCouponBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llExpireTime,
      @NonNull LinearLayout llGiveMonth, @NonNull TextView tvCouponName,
      @NonNull TextView tvCourseNo, @NonNull TextView tvCourseStatus, @NonNull TextView tvCreateDate,
      @NonNull TextView tvDiscountMoney, @NonNull TextView tvExpireTime,
      @NonNull TextView tvGiveMonth) {
    this.rootView = rootView;
    this.llExpireTime = llExpireTime;
    this.llGiveMonth = llGiveMonth;
    this.tvCouponName = tvCouponName;
    this.tvCourseNo = tvCourseNo;
    this.tvCourseStatus = tvCourseStatus;
    this.tvCreateDate = tvCreateDate;
    this.tvDiscountMoney = tvDiscountMoney;
    this.tvExpireTime = tvExpireTime;
    this.tvGiveMonth = tvGiveMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. A given parent only shapes the root's layout
    // params, and addView attaches it afterward. A null parent with attachToParent true fails at
    // that call.
    View root = inflater.inflate(R.layout.item_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. Another root type fails the cast at
   * construction with ClassCastException.
   */
  @NonNull
  public static ItemMyCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null and break here with id still set to that lookup. For example,
    // if tvCourseNo is absent, the three lookups before it succeed and id remains R.id.tvCourseNo.
    // The later lookups never run.
    missingId: {
      id = R.id.llExpireTime;
      LinearLayout llExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (llExpireTime == null) {
        break missingId;
      }

      id = R.id.llGiveMonth;
      LinearLayout llGiveMonth = ViewBindings.findChildViewById(rootView, id);
      if (llGiveMonth == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tvCourseNo;
      TextView tvCourseNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNo == null) {
        break missingId;
      }

      id = R.id.tvCourseStatus;
      TextView tvCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStatus == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvDiscountMoney;
      TextView tvDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountMoney == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvGiveMonth;
      TextView tvGiveMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveMonth == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so no field of the new binding is null.
      return new ItemMyCouponBinding((LinearLayout) rootView, llExpireTime, llGiveMonth,
          tvCouponName, tvCourseNo, tvCourseStatus, tvCreateDate, tvDiscountMoney, tvExpireTime,
          tvGiveMonth);
    }
    // Converts the failing id into its package:type/entry resource name so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
