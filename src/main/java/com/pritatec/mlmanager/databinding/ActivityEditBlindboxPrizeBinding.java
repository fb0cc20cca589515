/*
 * Gives an activity typed, final references to every view in the blind box prize editing layout,
 * so it can read and set them without doing its own id lookups. An instance comes either from
 * inflate, which builds the layout resource and hands the resulting root to bind, or from bind
 * called directly on a view tree built elsewhere. bind fetches each required child by id in a
 * fixed order and throws, naming the first id it cannot find, so any binding it returns has every
 * field set. The private constructor only stores what bind found, and the fields cannot be
 * reassigned afterwards.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ActivityEditBlindboxPrizeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow19;

  @NonNull
  public final ImageView arrow20;

  @NonNull
  public final MEditText etPrizeName;

  @NonNull
  public final MEditText etProbNum;

  /**
   * Bound from id etstock_num: each field name drops the id's underscores and capitalises the
   * following letter, so et_probNum becomes etProbNum and this one keeps its lowercase s.
   */
  @NonNull
  public final MEditText etstockNum;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final RelativeLayout layoutMainImage;

  @NonNull
  public final RelativeLayout layoutPrizeName;

  @NonNull
  public final RelativeLayout layoutPrizeType;

  @NonNull
  public final LinearLayout layoutVipcardType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPlaceTag;

  @NonNull
  public final TextView tvPrizeType;

  @NonNull
  public final TextView tvVipcardName;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityEditBlindboxPrizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow19, @NonNull ImageView arrow20, @NonNull MEditText etPrizeName,
      @NonNull MEditText etProbNum, @NonNull MEditText etstockNum, @NonNull ImageView ivMain,
      @NonNull RelativeLayout layoutMainImage, @NonNull RelativeLayout layoutPrizeName,
      @NonNull RelativeLayout layoutPrizeType, @NonNull LinearLayout layoutVipcardType,
      @NonNull TextView tv1, @NonNull TextView tvPlaceTag, @NonNull TextView tvPrizeType,
      @NonNull TextView tvVipcardName) {
    this.rootView = rootView;
    this.arrow19 = arrow19;
    this.arrow20 = arrow20;
    this.etPrizeName = etPrizeName;
    this.etProbNum = etProbNum;
    this.etstockNum = etstockNum;
    this.ivMain = ivMain;
    this.layoutMainImage = layoutMainImage;
    this.layoutPrizeName = layoutPrizeName;
    this.layoutPrizeType = layoutPrizeType;
    this.layoutVipcardType = layoutVipcardType;
    this.tv1 = tv1;
    this.tvPlaceTag = tvPlaceTag;
    this.tvPrizeType = tvPrizeType;
    this.tvVipcardName = tvVipcardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBlindboxPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have nothing to build layout params
    // from, so this suits a view that fills a screen rather than one added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBlindboxPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand below: with attachToParent true,
    // LayoutInflater would return the parent instead, and bind would then search the wrong tree.
    // parent is still passed so the root gets fitting layout params; attachToParent may be true
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_blindbox_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBlindboxPrizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.arrow_19;
      // findChildViewById searches the children of rootView and their descendants, and its result
      // is cast to the local's type, so a view of another class at this id throws
      // ClassCastException instead of the missing-view error.
      ImageView arrow19 = ViewBindings.findChildViewById(rootView, id);
      if (arrow19 == null) {
        break missingId;
      }

      id = R.id.arrow_20;
      ImageView arrow20 = ViewBindings.findChildViewById(rootView, id);
      if (arrow20 == null) {
        break missingId;
      }

      id = R.id.et_prize_name;
      MEditText etPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (etPrizeName == null) {
        break missingId;
      }

      id = R.id.et_probNum;
      MEditText etProbNum = ViewBindings.findChildViewById(rootView, id);
      if (etProbNum == null) {
        break missingId;
      }

      id = R.id.etstock_num;
      MEditText etstockNum = ViewBindings.findChildViewById(rootView, id);
      if (etstockNum == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.layout_main_image;
      RelativeLayout layoutMainImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainImage == null) {
        break missingId;
      }

      id = R.id.layout_prize_name;
      RelativeLayout layoutPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrizeName == null) {
        break missingId;
      }

      id = R.id.layout_prize_type;
      RelativeLayout layoutPrizeType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrizeType == null) {
        break missingId;
      }

      id = R.id.layout_vipcard_type;
      LinearLayout layoutVipcardType = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipcardType == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_place_tag;
      TextView tvPlaceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceTag == null) {
        break missingId;
      }

      id = R.id.tv_prize_type;
      TextView tvPrizeType = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeType == null) {
        break missingId;
      }

      id = R.id.tv_vipcard_name;
      TextView tvVipcardName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipcardName == null) {
        break missingId;
      }

      // All lookups succeeded; the root cast happens last, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityEditBlindboxPrizeBinding((LinearLayout) rootView, arrow19, arrow20,
          etPrizeName, etProbNum, etstockNum, ivMain, layoutMainImage, layoutPrizeName,
          layoutPrizeType, layoutVipcardType, tv1, tvPlaceTag, tvPrizeType, tvVipcardName);
    }
    // id still holds the failed lookup: if tv_1 is absent, the first ten lookups pass and the
    // message carries tv_1's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
