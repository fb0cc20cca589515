/*
 * Wraps the activity_business_detail layout: a LinearLayout root holding one RecyclerView and
 * eight TextViews, exposed as public fields. Both inflate overloads expand the resource and pass
 * its root to bind. bind resolves the nine children by id in a fixed order and only then calls the
 * private constructor. Either every field is set to a real view or bind throws, so callers never
 * see a partly filled binding.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot without
 * knowing this layout's fields.
 */
public final class ActivityBusinessDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCourseData;

  @NonNull
  public final TextView tvCardAdd;

  @NonNull
  public final TextView tvCardCur;

  @NonNull
  public final TextView tvCurdPast;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViperAdd;

  @NonNull
  public final TextView tvViperLast;

  @NonNull
  public final TextView tvViperNum;

  /**
   * Stores the nine looked-up children and the root; bind is the only caller.
   */
  private ActivityBusinessDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCourseData, @NonNull TextView tvCardAdd, @NonNull TextView tvCardCur,
      @NonNull TextView tvCurdPast, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvViperAdd, @NonNull TextView tvViperLast, @NonNull TextView tvViperNum) {
    this.rootView = rootView;
    this.rvCourseData = rvCourseData;
    this.tvCardAdd = tvCardAdd;
    this.tvCardCur = tvCardCur;
    this.tvCurdPast = tvCurdPast;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvViperAdd = tvViperAdd;
    this.tvViperLast = tvViperLast;
    this.tvViperNum = tvViperNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container layout params, and the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the result is always the layout's own root,
    // never the parent; a true flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_business_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // First of nine lookups, ending at tv_viper_num. If tv_money were absent, rvCourseData
      // through tv_curd_past would succeed and id would hold R.id.tv_money at the break; later ids
      // would never be checked.
      id = R.id.rvCourseData;
      RecyclerView rvCourseData = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseData == null) {
        break missingId;
      }

      id = R.id.tv_card_add;
      TextView tvCardAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAdd == null) {
        break missingId;
      }

      id = R.id.tv_card_cur;
      TextView tvCardCur = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCur == null) {
        break missingId;
      }

      id = R.id.tv_curd_past;
      TextView tvCurdPast = ViewBindings.findChildViewById(rootView, id);
      if (tvCurdPast == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_viper_add;
      TextView tvViperAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvViperAdd == null) {
        break missingId;
      }

      id = R.id.tv_viper_last;
      TextView tvViperLast = ViewBindings.findChildViewById(rootView, id);
      if (tvViperLast == null) {
        break missingId;
      }

      id = R.id.tv_viper_num;
      TextView tvViperNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViperNum == null) {
        break missingId;
      }

      // Reached only after all nine views were found; the cast fails with ClassCastException
      // unless the root is a LinearLayout.
      return new ActivityBusinessDetailBinding((LinearLayout) rootView, rvCourseData, tvCardAdd,
          tvCardCur, tvCurdPast, tvMoney, tvName, tvViperAdd, tvViperLast, tvViperNum);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
