/*
 * Binds the activity_combine_setting layout to typed fields: a QMUIRoundButton, an MEditText, two
 * RelativeLayouts, a RecyclerView, two TextViews and one included sub-layout. bind finds each
 * child by id in order. The include is found as a plain View and then wrapped by
 * LayoutMoreSetBinding.bind, so its inner views are reached through the includeMore field instead
 * of directly. inflate only creates the tree and calls bind. Both paths either return a fully
 * filled holder or throw a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityCombineSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSubmit;

  @NonNull
  public final MEditText etMealName;

  /**
   * A nested binding object, not a view; call getRoot on it to reach the included layout's root
   * view.
   */
  @NonNull
  public final LayoutMoreSetBinding includeMore;

  @NonNull
  public final RelativeLayout llAddGroup;

  @NonNull
  public final RelativeLayout llMealValidDate;

  @NonNull
  public final RecyclerView rvMealList;

  @NonNull
  public final TextView tvMealAmount;

  @NonNull
  public final TextView tvMealValidDate;

  private ActivityCombineSettingBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnSubmit, @NonNull MEditText etMealName,
      @NonNull LayoutMoreSetBinding includeMore, @NonNull RelativeLayout llAddGroup,
      @NonNull RelativeLayout llMealValidDate, @NonNull RecyclerView rvMealList,
      @NonNull TextView tvMealAmount, @NonNull TextView tvMealValidDate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etMealName = etMealName;
    this.includeMore = includeMore;
    this.llAddGroup = llAddGroup;
    this.llMealValidDate = llMealValidDate;
    this.rvMealList = rvMealList;
    this.tvMealAmount = tvMealAmount;
    this.tvMealValidDate = tvMealValidDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCombineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCombineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's root. Otherwise it would
    // return parent, and bind would see the wrong view.
    View root = inflater.inflate(R.layout.activity_combine_setting, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCombineSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      QMUIRoundButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etMealName;
      MEditText etMealName = ViewBindings.findChildViewById(rootView, id);
      if (etMealName == null) {
        break missingId;
      }

      id = R.id.includeMore;
      // Found as a plain View, since it is only handed to the nested binding's bind.
      View includeMore = ViewBindings.findChildViewById(rootView, id);
      if (includeMore == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if the nested bind throws, that happens ahead of any
      // report about llAddGroup or later ids.
      LayoutMoreSetBinding binding_includeMore = LayoutMoreSetBinding.bind(includeMore);

      id = R.id.llAddGroup;
      RelativeLayout llAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAddGroup == null) {
        break missingId;
      }

      id = R.id.llMealValidDate;
      RelativeLayout llMealValidDate = ViewBindings.findChildViewById(rootView, id);
      if (llMealValidDate == null) {
        break missingId;
      }

      id = R.id.rvMealList;
      RecyclerView rvMealList = ViewBindings.findChildViewById(rootView, id);
      if (rvMealList == null) {
        break missingId;
      }

      id = R.id.tvMealAmount;
      TextView tvMealAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMealAmount == null) {
        break missingId;
      }

      id = R.id.tvMealValidDate;
      TextView tvMealValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMealValidDate == null) {
        break missingId;
      }

      // The constructor receives the nested binding rather than the raw include view, so
      // includeMore is never a bare View.
      return new ActivityCombineSettingBinding((LinearLayout) rootView, btnSubmit, etMealName,
          binding_includeMore, llAddGroup, llMealValidDate, rvMealList, tvMealAmount,
          tvMealValidDate);
    }
    // id holds the last id assigned. For example, if every view up to rvMealList exists but
    // tvMealAmount does not, the message names tvMealAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
