/*
 * Inflates the activity_new_coupon layout and binds four named children under a RelativeLayout
 * root: two ImageViews, a RecyclerView and a RelativeLayout. bind searches for them in the order
 * iv1, ivBack, rvCoupon, tlToolbar and stops at the first that is absent. Later lookups are then
 * skipped, and the exception names only that one id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ActivityNewCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvCoupon;

  /**
   * Found by a child lookup, so it is a different object from the private root even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout tlToolbar;

  private ActivityNewCouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvCoupon,
      @NonNull RelativeLayout tlToolbar) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivBack = ivBack;
    this.rvCoupon = rvCoupon;
    this.tlToolbar = tlToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that the add below happens only on request, while parent still
    // supplies layout params to the root.
    View root = inflater.inflate(R.layout.activity_new_coupon, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCouponBinding bind(@NonNull View rootView) {
    int id;
    // Example: if ivBack is absent, the block breaks with id set to R.id.ivBack, and rvCoupon and
    // tlToolbar are never searched.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvCoupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tlToolbar;
      RelativeLayout tlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tlToolbar == null) {
        break missingId;
      }

      return new ActivityNewCouponBinding((RelativeLayout) rootView, iv1, ivBack, rvCoupon,
          tlToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
