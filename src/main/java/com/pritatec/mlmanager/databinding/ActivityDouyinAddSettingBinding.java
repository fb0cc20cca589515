/*
 * Gives typed access to the eight views with ids in this class's layout, under a LinearLayout
 * root. inflate hands the new tree to bind, which finds each id in turn and either builds the
 * final-field binding or throws, naming the first absent id.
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

/**
 * 抖音添加设置界面布局
 */
public final class ActivityDouyinAddSettingBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts its argument to that class; a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four LinearLayout fields shares its name suffix with one of the TextView fields
   * below, such as layoutOpenDate with tvOpenDate. That pairing exists only in the names; nothing
   * here links them.
   */
  @NonNull
  public final LinearLayout layoutOpenDate;

  @NonNull
  public final LinearLayout layoutOpenOption;

  @NonNull
  public final LinearLayout layoutSelectAty;

  @NonNull
  public final LinearLayout layoutSelectCard;

  @NonNull
  public final TextView tvOpenDate;

  @NonNull
  public final TextView tvOpenOption;

  @NonNull
  public final TextView tvSelectAty;

  @NonNull
  public final TextView tvSelectCard;

  private ActivityDouyinAddSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOpenDate, @NonNull LinearLayout layoutOpenOption,
      @NonNull LinearLayout layoutSelectAty, @NonNull LinearLayout layoutSelectCard,
      @NonNull TextView tvOpenDate, @NonNull TextView tvOpenOption, @NonNull TextView tvSelectAty,
      @NonNull TextView tvSelectCard) {
    this.rootView = rootView;
    this.layoutOpenDate = layoutOpenDate;
    this.layoutOpenOption = layoutOpenOption;
    this.layoutSelectAty = layoutSelectAty;
    this.layoutSelectCard = layoutSelectCard;
    this.tvOpenDate = tvOpenDate;
    this.tvOpenOption = tvOpenOption;
    this.tvSelectAty = tvSelectAty;
    this.tvSelectCard = tvSelectCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDouyinAddSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDouyinAddSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies the parent's layout parameters but keeps
    // the inflated root as the return value. attachToParent set to true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_douyin_add_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDouyinAddSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of this block skips the return and leaves id set to the lookup that failed. If
    // layoutSelectAty were absent, for instance, the message would name it, and the five later ids
    // would never be checked.
    missingId: {
      id = R.id.layoutOpenDate;
      LinearLayout layoutOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenDate == null) {
        break missingId;
      }

      id = R.id.layoutOpenOption;
      LinearLayout layoutOpenOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenOption == null) {
        break missingId;
      }

      id = R.id.layoutSelectAty;
      LinearLayout layoutSelectAty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAty == null) {
        break missingId;
      }

      id = R.id.layoutSelectCard;
      LinearLayout layoutSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCard == null) {
        break missingId;
      }

      id = R.id.tvOpenDate;
      TextView tvOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDate == null) {
        break missingId;
      }

      id = R.id.tvOpenOption;
      TextView tvOpenOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenOption == null) {
        break missingId;
      }

      id = R.id.tvSelectAty;
      TextView tvSelectAty = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAty == null) {
        break missingId;
      }

      id = R.id.tvSelectCard;
      TextView tvSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCard == null) {
        break missingId;
      }

      return new ActivityDouyinAddSettingBinding((LinearLayout) rootView, layoutOpenDate,
          layoutOpenOption, layoutSelectAty, layoutSelectCard, tvOpenDate, tvOpenOption,
          tvSelectAty, tvSelectCard);
    }
    // Resolves the failing id to its resource name, so the NullPointerException message shows a
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
