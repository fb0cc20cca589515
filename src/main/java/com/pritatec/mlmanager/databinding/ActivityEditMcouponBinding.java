/*
 * Builds typed references to the views of the activity_edit_mcoupon layout. The inflate overloads
 * build the tree from R.layout.activity_edit_mcoupon and pass its root to bind. bind looks up each
 * of the 13 required ids beneath that root and passes the views to the private constructor, which
 * stores them in final fields. A root that is not a LinearLayout, or any id that is not found,
 * makes bind throw instead of returning.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ActivityEditMcouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields mostly take the camel-case form of their ids, but the ids are not uniform. et_limit_Num
   * is stored in etLimitNum, while layoutApplyRange and tvApplyRange are ids that are already
   * camel case and are used as written.
   */
  @NonNull
  public final MEditText etCouponName;

  @NonNull
  public final MEditText etExpireDay;

  @NonNull
  public final MEditText etLimitNum;

  @NonNull
  public final MEditText etMinPrice;

  @NonNull
  public final MEditText etReducePrice;

  @NonNull
  public final MEditText etTotalNum;

  @NonNull
  public final LinearLayout layoutApplyRange;

  @NonNull
  public final SwitchCompat switchStatus;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvApplyRange;

  /**
   * Called only from bind once every view is known to be non-null. Reordering positional arguments
   * of the same type, such as the four TextViews, would swap fields silently.
   */
  private ActivityEditMcouponBinding(@NonNull LinearLayout rootView,
      @NonNull MEditText etCouponName, @NonNull MEditText etExpireDay,
      @NonNull MEditText etLimitNum, @NonNull MEditText etMinPrice,
      @NonNull MEditText etReducePrice, @NonNull MEditText etTotalNum,
      @NonNull LinearLayout layoutApplyRange, @NonNull SwitchCompat switchStatus,
      @NonNull TextView textView1, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView tvApplyRange) {
    this.rootView = rootView;
    this.etCouponName = etCouponName;
    this.etExpireDay = etExpireDay;
    this.etLimitNum = etLimitNum;
    this.etMinPrice = etMinPrice;
    this.etReducePrice = etReducePrice;
    this.etTotalNum = etTotalNum;
    this.layoutApplyRange = layoutApplyRange;
    this.switchStatus = switchStatus;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.tvApplyRange = tvApplyRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMcouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivityEditMcouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the returned View. The
    // parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_edit_mcoupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMcouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so when the labelled block is exited early it names the
    // first id not found.
    missingId: {
      id = R.id.et_coupon_name;
      MEditText etCouponName = ViewBindings.findChildViewById(rootView, id);
      if (etCouponName == null) {
        break missingId;
      }

      id = R.id.et_expire_day;
      MEditText etExpireDay = ViewBindings.findChildViewById(rootView, id);
      if (etExpireDay == null) {
        break missingId;
      }

      // This id is spelled et_limit_Num, with a capital N. Renaming it in the layout requires
      // changing this reference to match.
      id = R.id.et_limit_Num;
      MEditText etLimitNum = ViewBindings.findChildViewById(rootView, id);
      if (etLimitNum == null) {
        break missingId;
      }

      id = R.id.et_min_price;
      MEditText etMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMinPrice == null) {
        break missingId;
      }

      id = R.id.et_reduce_price;
      MEditText etReducePrice = ViewBindings.findChildViewById(rootView, id);
      if (etReducePrice == null) {
        break missingId;
      }

      id = R.id.et_total_num;
      MEditText etTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (etTotalNum == null) {
        break missingId;
      }

      id = R.id.layoutApplyRange;
      LinearLayout layoutApplyRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyRange == null) {
        break missingId;
      }

      id = R.id.switch_status;
      SwitchCompat switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tvApplyRange;
      TextView tvApplyRange = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyRange == null) {
        break missingId;
      }

      // Reached only when all 13 lookups succeeded. The cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityEditMcouponBinding((LinearLayout) rootView, etCouponName, etExpireDay,
          etLimitNum, etMinPrice, etReducePrice, etTotalNum, layoutApplyRange, switchStatus,
          textView1, textView10, textView11, textView12, tvApplyRange);
    }
    // Converts the id of the failed lookup into its resource name, so the NullPointerException
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
