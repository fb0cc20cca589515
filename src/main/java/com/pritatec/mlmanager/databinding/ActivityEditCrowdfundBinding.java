/*
 * Builds typed references to the views of the activity_edit_crowdfund layout, so callers can reach
 * each one without looking it up again. Either inflate overload builds the view tree from
 * R.layout.activity_edit_crowdfund and passes its root to bind. bind finds each required child by
 * id and hands them all to the private constructor, which stores them in final fields. Callers
 * that already hold an inflated tree can call bind directly. The root must be a LinearLayout, and
 * each of the 47 listed ids must be found beneath it, or bind throws instead of returning a
 * partial binding.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

/**
 * Implements ViewBinding so that getRoot exposes the top-level view. The constructor is private,
 * so instances come only from bind or from the inflate overloads that call it.
 */
public final class ActivityEditCrowdfundBinding implements ViewBinding {
  /**
   * The top-level view of the tree, kept private and exposed only through getRoot. It is the same
   * object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view found under one R.id entry, with the id's underscored
   * name written in camel case. For example, R.id.arrow_sell_end_date is stored in
   * arrowSellEndDate. None of these fields is reassigned after the constructor.
   */
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow111;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow7;

  @NonNull
  public final ImageView arrowCard;

  @NonNull
  public final ImageView arrowOpenOption;

  @NonNull
  public final ImageView arrowSellEndDate;

  @NonNull
  public final ImageView arrowSellStartDate;

  /**
   * The et fields are typed as the project's MEditText class. If the view found for one of these
   * ids were some other class, the assignment in bind would fail at runtime with a
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final MEditText etCrowdfundLotteryNum;

  @NonNull
  public final MEditText etCrowdfundLotteryPrice;

  @NonNull
  public final MEditText etLimitBuyNum;

  @NonNull
  public final MEditText etMarketPrice;

  @NonNull
  public final MEditText etPrice;

  @NonNull
  public final MEditText etProductName;

  @NonNull
  public final MEditText etSort;

  @NonNull
  public final MEditText etStockNum;

  @NonNull
  public final ImageView ivImageUrl;

  @NonNull
  public final ImageView ivMainDel;

  /**
   * This field is typed LinearLayout, unlike the other layout fields, which are RelativeLayout.
   * Each field's declared type has to match the class of the view carrying that id in the layout.
   */
  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final RelativeLayout layoutCrowdfundLotteryNum;

  @NonNull
  public final RelativeLayout layoutCrowdfundLotteryPrice;

  @NonNull
  public final RelativeLayout layoutEndDate;

  @NonNull
  public final RelativeLayout layoutImageUrl;

  @NonNull
  public final RelativeLayout layoutLimitUser;

  @NonNull
  public final RelativeLayout layoutOpenDate;

  @NonNull
  public final RelativeLayout layoutOpenOption;

  @NonNull
  public final RelativeLayout layoutProductDetail;

  @NonNull
  public final RelativeLayout layoutProductImageData;

  @NonNull
  public final RelativeLayout layoutStartDate;

  /**
   * The three switches use the AppCompat SwitchCompat class, so their lookups in bind are cast to
   * that type.
   */
  @NonNull
  public final SwitchCompat switchCrowdfundLottery;

  @NonNull
  public final SwitchCompat switchStatus;

  @NonNull
  public final SwitchCompat switchTop;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvLimitIde;

  @NonNull
  public final TextView tvOpenDate;

  @NonNull
  public final TextView tvOpenOption;

  @NonNull
  public final TextView tvPointSwitch;

  @NonNull
  public final TextView tvProductDetail;

  @NonNull
  public final TextView tvProductImageData;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Only bind calls this constructor, and only after every argument has been checked for null.
   * Many arguments share a type, such as the nine tv TextViews, so reordering parameters here or
   * at the call site would silently swap views without any compile error.
   */
  private ActivityEditCrowdfundBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow111, @NonNull ImageView arrow2, @NonNull ImageView arrow7,
      @NonNull ImageView arrowCard, @NonNull ImageView arrowOpenOption,
      @NonNull ImageView arrowSellEndDate, @NonNull ImageView arrowSellStartDate,
      @NonNull MEditText etCrowdfundLotteryNum, @NonNull MEditText etCrowdfundLotteryPrice,
      @NonNull MEditText etLimitBuyNum, @NonNull MEditText etMarketPrice, @NonNull MEditText etPrice,
      @NonNull MEditText etProductName, @NonNull MEditText etSort, @NonNull MEditText etStockNum,
      @NonNull ImageView ivImageUrl, @NonNull ImageView ivMainDel, @NonNull LinearLayout layoutCard,
      @NonNull RelativeLayout layoutCrowdfundLotteryNum,
      @NonNull RelativeLayout layoutCrowdfundLotteryPrice,
      @NonNull RelativeLayout layoutEndDate, @NonNull RelativeLayout layoutImageUrl,
      @NonNull RelativeLayout layoutLimitUser, @NonNull RelativeLayout layoutOpenDate,
      @NonNull RelativeLayout layoutOpenOption, @NonNull RelativeLayout layoutProductDetail,
      @NonNull RelativeLayout layoutProductImageData, @NonNull RelativeLayout layoutStartDate,
      @NonNull SwitchCompat switchCrowdfundLottery, @NonNull SwitchCompat switchStatus,
      @NonNull SwitchCompat switchTop, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView tvCardName, @NonNull TextView tvEndDate,
      @NonNull TextView tvLimitIde, @NonNull TextView tvOpenDate, @NonNull TextView tvOpenOption,
      @NonNull TextView tvPointSwitch, @NonNull TextView tvProductDetail,
      @NonNull TextView tvProductImageData, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow111 = arrow111;
    this.arrow2 = arrow2;
    this.arrow7 = arrow7;
    this.arrowCard = arrowCard;
    this.arrowOpenOption = arrowOpenOption;
    this.arrowSellEndDate = arrowSellEndDate;
    this.arrowSellStartDate = arrowSellStartDate;
    this.etCrowdfundLotteryNum = etCrowdfundLotteryNum;
    this.etCrowdfundLotteryPrice = etCrowdfundLotteryPrice;
    this.etLimitBuyNum = etLimitBuyNum;
    this.etMarketPrice = etMarketPrice;
    this.etPrice = etPrice;
    this.etProductName = etProductName;
    this.etSort = etSort;
    this.etStockNum = etStockNum;
    this.ivImageUrl = ivImageUrl;
    this.ivMainDel = ivMainDel;
    this.layoutCard = layoutCard;
    this.layoutCrowdfundLotteryNum = layoutCrowdfundLotteryNum;
    this.layoutCrowdfundLotteryPrice = layoutCrowdfundLotteryPrice;
    this.layoutEndDate = layoutEndDate;
    this.layoutImageUrl = layoutImageUrl;
    this.layoutLimitUser = layoutLimitUser;
    this.layoutOpenDate = layoutOpenDate;
    this.layoutOpenOption = layoutOpenOption;
    this.layoutProductDetail = layoutProductDetail;
    this.layoutProductImageData = layoutProductImageData;
    this.layoutStartDate = layoutStartDate;
    this.switchCrowdfundLottery = switchCrowdfundLottery;
    this.switchStatus = switchStatus;
    this.switchTop = switchTop;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvCardName = tvCardName;
    this.tvEndDate = tvEndDate;
    this.tvLimitIde = tvLimitIde;
    this.tvOpenDate = tvOpenDate;
    this.tvOpenOption = tvOpenOption;
    this.tvPointSwitch = tvPointSwitch;
    this.tvProductDetail = tvProductDetail;
    this.tvProductImageData = tvProductImageData;
    this.tvStartDate = tvStartDate;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, which spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityEditCrowdfundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the parent.addView call below
   * dereferences it.
   */
  @NonNull
  public static ActivityEditCrowdfundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned View is the layout's own root rather
    // than the parent. Passing parent still lets the inflater derive the root's layout params from
    // it.
    View root = inflater.inflate(R.layout.activity_edit_crowdfund, parent, false);
    // Attaching is done here by hand after inflation, which adds the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so a failed inflate never returns a binding.
    return bind(root);
  }

  /**
   * Expects a view already inflated from this layout, whose root is a LinearLayout and whose
   * descendants include every required id. It either returns a complete binding or throws.
   */
  @NonNull
  public static ActivityEditCrowdfundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. A break out of this labelled block
    // therefore leaves id holding the first view that was not found. The label shares its name
    // with the String local declared after the block, which Java allows because labels and
    // variables are separate namespaces.
    missingId: {
      id = R.id.arrow_1;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none carries the id. The result is cast to the declared type of the local variable.
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      // The checks run in a fixed order, so when several ids are absent only the first one in this
      // sequence is reported. For example, if arrow_111 and tv_start_date are both missing, the
      // exception names arrow_111.
      id = R.id.arrow_111;
      ImageView arrow111 = ViewBindings.findChildViewById(rootView, id);
      if (arrow111 == null) {
        break missingId;
      }

      id = R.id.arrow_2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow_7;
      ImageView arrow7 = ViewBindings.findChildViewById(rootView, id);
      if (arrow7 == null) {
        break missingId;
      }

      id = R.id.arrow_card;
      ImageView arrowCard = ViewBindings.findChildViewById(rootView, id);
      if (arrowCard == null) {
        break missingId;
      }

      id = R.id.arrow_open_option;
      ImageView arrowOpenOption = ViewBindings.findChildViewById(rootView, id);
      if (arrowOpenOption == null) {
        break missingId;
      }

      id = R.id.arrow_sell_end_date;
      ImageView arrowSellEndDate = ViewBindings.findChildViewById(rootView, id);
      if (arrowSellEndDate == null) {
        break missingId;
      }

      id = R.id.arrow_sell_start_date;
      ImageView arrowSellStartDate = ViewBindings.findChildViewById(rootView, id);
      if (arrowSellStartDate == null) {
        break missingId;
      }

      // From here on the lookups return the MEditText subclass. A view with the right id but the
      // wrong class fails on the cast rather than on the null check.
      id = R.id.et_crowdfund_lottery_num;
      MEditText etCrowdfundLotteryNum = ViewBindings.findChildViewById(rootView, id);
      if (etCrowdfundLotteryNum == null) {
        break missingId;
      }

      id = R.id.et_crowdfund_lottery_price;
      MEditText etCrowdfundLotteryPrice = ViewBindings.findChildViewById(rootView, id);
      if (etCrowdfundLotteryPrice == null) {
        break missingId;
      }

      id = R.id.et_limit_buy_num;
      MEditText etLimitBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (etLimitBuyNum == null) {
        break missingId;
      }

      id = R.id.et_market_price;
      MEditText etMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMarketPrice == null) {
        break missingId;
      }

      id = R.id.et_price;
      MEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_product_name;
      MEditText etProductName = ViewBindings.findChildViewById(rootView, id);
      if (etProductName == null) {
        break missingId;
      }

      id = R.id.et_sort;
      MEditText etSort = ViewBindings.findChildViewById(rootView, id);
      if (etSort == null) {
        break missingId;
      }

      id = R.id.et_stock_num;
      MEditText etStockNum = ViewBindings.findChildViewById(rootView, id);
      if (etStockNum == null) {
        break missingId;
      }

      id = R.id.iv_image_url;
      ImageView ivImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUrl == null) {
        break missingId;
      }

      id = R.id.iv_main_del;
      ImageView ivMainDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMainDel == null) {
        break missingId;
      }

      // This lookup expects a LinearLayout, while the ten layout lookups after it expect
      // RelativeLayout.
      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_crowdfund_lottery_num;
      RelativeLayout layoutCrowdfundLotteryNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrowdfundLotteryNum == null) {
        break missingId;
      }

      id = R.id.layout_crowdfund_lottery_price;
      RelativeLayout layoutCrowdfundLotteryPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrowdfundLotteryPrice == null) {
        break missingId;
      }

      id = R.id.layout_end_date;
      RelativeLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndDate == null) {
        break missingId;
      }

      id = R.id.layout_image_url;
      RelativeLayout layoutImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageUrl == null) {
        break missingId;
      }

      id = R.id.layout_limit_user;
      RelativeLayout layoutLimitUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitUser == null) {
        break missingId;
      }

      id = R.id.layout_open_date;
      RelativeLayout layoutOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenDate == null) {
        break missingId;
      }

      id = R.id.layout_open_option;
      RelativeLayout layoutOpenOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenOption == null) {
        break missingId;
      }

      id = R.id.layout_product_detail;
      RelativeLayout layoutProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductDetail == null) {
        break missingId;
      }

      id = R.id.layout_product_image_data;
      RelativeLayout layoutProductImageData = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductImageData == null) {
        break missingId;
      }

      id = R.id.layout_start_date;
      RelativeLayout layoutStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDate == null) {
        break missingId;
      }

      // A missing switch id breaks out of the block just as a missing text or layout id does. No
      // lookup is optional.
      id = R.id.switch_crowdfund_lottery;
      SwitchCompat switchCrowdfundLottery = ViewBindings.findChildViewById(rootView, id);
      if (switchCrowdfundLottery == null) {
        break missingId;
      }

      id = R.id.switch_status;
      SwitchCompat switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.switch_top;
      SwitchCompat switchTop = ViewBindings.findChildViewById(rootView, id);
      if (switchTop == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_limit_ide;
      TextView tvLimitIde = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitIde == null) {
        break missingId;
      }

      id = R.id.tv_open_date;
      TextView tvOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDate == null) {
        break missingId;
      }

      id = R.id.tv_open_option;
      TextView tvOpenOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenOption == null) {
        break missingId;
      }

      id = R.id.tv_point_switch;
      TextView tvPointSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPointSwitch == null) {
        break missingId;
      }

      id = R.id.tv_product_detail;
      TextView tvProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetail == null) {
        break missingId;
      }

      id = R.id.tv_product_image_data;
      TextView tvProductImageData = ViewBindings.findChildViewById(rootView, id);
      if (tvProductImageData == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Reached only when all 47 lookups returned a view. The cast of rootView to LinearLayout
      // throws a ClassCastException if the root is some other view type, even when every child was
      // found.
      return new ActivityEditCrowdfundBinding((LinearLayout) rootView, arrow1, arrow111, arrow2,
          arrow7, arrowCard, arrowOpenOption, arrowSellEndDate, arrowSellStartDate,
          etCrowdfundLotteryNum, etCrowdfundLotteryPrice, etLimitBuyNum, etMarketPrice, etPrice,
          etProductName, etSort, etStockNum, ivImageUrl, ivMainDel, layoutCard,
          layoutCrowdfundLotteryNum, layoutCrowdfundLotteryPrice, layoutEndDate, layoutImageUrl,
          layoutLimitUser, layoutOpenDate, layoutOpenOption, layoutProductDetail,
          layoutProductImageData, layoutStartDate, switchCrowdfundLottery, switchStatus, switchTop,
          textView1, textView2, textView3, textView4, textView5, textView6, tvCardName, tvEndDate,
          tvLimitIde, tvOpenDate, tvOpenOption, tvPointSwitch, tvProductDetail, tvProductImageData,
          tvStartDate);
    }
    // Reached only through a break. getResourceName turns the numeric id still held in id into its
    // full package:type/entry name, for example one ending in id/arrow_1, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as an unchecked NullPointerException. bind declares nothing, and
    // callers must catch it explicitly if they want to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
