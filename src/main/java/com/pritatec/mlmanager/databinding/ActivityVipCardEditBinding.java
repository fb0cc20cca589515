/*
 * Binds the VIP card edit layout. Under a LinearLayout root it exposes an adviser ImageView, two
 * LinearLayout sections and an adviser TextView. The layout uses snake_case ids such as
 * iv_edit_adviser, and bind maps each one to the matching camelCase field, here ivEditAdviser.
 * Both inflate overloads end in bind, which checks the four ids in a fixed order. It returns a
 * binding only when all are found, and otherwise throws naming the first missing id.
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

public final class ActivityVipCardEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditAdviser;

  @NonNull
  public final LinearLayout layoutAmountDetail;

  @NonNull
  public final LinearLayout layoutEditAdviser;

  @NonNull
  public final TextView tvAdviser;

  /**
   * Every argument is a view already found by bind, so the fields are never null after
   * construction.
   */
  private ActivityVipCardEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEditAdviser, @NonNull LinearLayout layoutAmountDetail,
      @NonNull LinearLayout layoutEditAdviser, @NonNull TextView tvAdviser) {
    this.rootView = rootView;
    this.ivEditAdviser = ivEditAdviser;
    this.layoutAmountDetail = layoutAmountDetail;
    this.layoutEditAdviser = layoutEditAdviser;
    this.tvAdviser = tvAdviser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no layout params from a container. Use the
    // three-argument form to supply one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the parent contributes layout params only. A true
    // attachToParent then calls addView itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCardEditBinding bind(@NonNull View rootView) {
    int id;
    // On a miss the block exits with id still set to that view. For example, if iv_edit_adviser
    // and layout_amount_detail are found but layout_edit_adviser is not, the error names
    // layout_edit_adviser and tv_adviser is never looked up.
    missingId: {
      id = R.id.iv_edit_adviser;
      ImageView ivEditAdviser = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAdviser == null) {
        break missingId;
      }

      id = R.id.layout_amount_detail;
      LinearLayout layoutAmountDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountDetail == null) {
        break missingId;
      }

      id = R.id.layout_edit_adviser;
      LinearLayout layoutEditAdviser = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditAdviser == null) {
        break missingId;
      }

      id = R.id.tv_adviser;
      TextView tvAdviser = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviser == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // raises ClassCastException.
      return new ActivityVipCardEditBinding((LinearLayout) rootView, ivEditAdviser,
          layoutAmountDetail, layoutEditAdviser, tvAdviser);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
