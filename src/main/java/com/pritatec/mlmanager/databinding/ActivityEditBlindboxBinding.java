/*
 * Binds the views of the activity_edit_blindbox layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.activity_edit_blindbox and hands its root to bind. bind looks up fifty-nine child ids
 * in a fixed order and passes the results to the private constructor. If any lookup comes back
 * null, bind stops at that id and throws NullPointerException naming it, so an instance exists
 * only when every field has a view. An instance holds view references and nothing else, and it
 * needs no call order beyond being created through inflate or bind.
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

public final class ActivityEditBlindboxBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the view it receives to
   * LinearLayout; callers read it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field name is the camel-cased form of the id bind looks it up by: R.id.arrow_1 becomes
   * arrow1 and R.id.arrow_end_time becomes arrowEndTime. Renaming an id in the layout therefore
   * means renaming the field, the constructor parameter and the lookup together.
   */
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow111;

  @NonNull
  public final ImageView arrow12;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow7;

  @NonNull
  public final ImageView arrowEndTime;

  @NonNull
  public final ImageView arrowGrDataType;

  @NonNull
  public final ImageView arrowOpenOption;

  @NonNull
  public final ImageView arrowPayType;

  @NonNull
  public final ImageView arrowStartTime;

  /**
   * The et fields are typed as the app's own MEditText, so the matching elements must be inflated
   * as that class or a subclass of it. A plain EditText under the same id would fail the cast in
   * bind.
   */
  @NonNull
  public final MEditText etDrawNum;

  @NonNull
  public final MEditText etGrDataName;

  @NonNull
  public final MEditText etGrDataNum;

  @NonNull
  public final MEditText etGrDataOdds;

  @NonNull
  public final MEditText etLimitBuyNum;

  @NonNull
  public final MEditText etMarketPrice;

  @NonNull
  public final MEditText etPrice;

  @NonNull
  public final MEditText etProductName;

  @NonNull
  public final MEditText etSellPoints;

  @NonNull
  public final MEditText etSort;

  /**
   * The iv fields are plain ImageViews, just like the arrow fields; only their ids, such as
   * R.id.iv_gr_data_img for ivGrDataImg, tell them apart.
   */
  @NonNull
  public final ImageView ivGrDataImg;

  @NonNull
  public final ImageView ivImageUrl;

  @NonNull
  public final ImageView ivMainDel;

  /**
   * Most layout fields are RelativeLayouts, but two are LinearLayouts, so check the type field by
   * field rather than assuming the whole group shares one.
   */
  @NonNull
  public final RelativeLayout layoutEndTime;

  /**
   * Unlike its RelativeLayout neighbours this one is a LinearLayout. The field type, the
   * constructor parameter type and the local in bind must all agree with the element under
   * R.id.layout_gr_data.
   */
  @NonNull
  public final LinearLayout layoutGrData;

  @NonNull
  public final RelativeLayout layoutGrDataImg;

  @NonNull
  public final RelativeLayout layoutGrDataType;

  @NonNull
  public final RelativeLayout layoutImageUrl;

  @NonNull
  public final RelativeLayout layoutLimitUser;

  @NonNull
  public final RelativeLayout layoutOpenDate;

  @NonNull
  public final RelativeLayout layoutOpenOption;

  /**
   * Another LinearLayout among RelativeLayouts, looked up by R.id.layout_open_option_set; changing
   * that element's class in the layout needs the same change here and in bind.
   */
  @NonNull
  public final LinearLayout layoutOpenOptionSet;

  @NonNull
  public final RelativeLayout layoutPayType;

  @NonNull
  public final RelativeLayout layoutPrice;

  @NonNull
  public final RelativeLayout layoutPrizeData;

  @NonNull
  public final RelativeLayout layoutProductDetail;

  @NonNull
  public final RelativeLayout layoutProductImageData;

  @NonNull
  public final RelativeLayout layoutSellPoints;

  @NonNull
  public final RelativeLayout layoutStartTime;

  /**
   * The three switches use the AppCompat SwitchCompat class, not android.widget.Switch, so the
   * layout elements must be that class or a subclass for the lookups in bind to cast.
   */
  @NonNull
  public final SwitchCompat switchGrData;

  @NonNull
  public final SwitchCompat switchStatus;

  @NonNull
  public final SwitchCompat switchTop;

  /**
   * These ids are not in snake case, so R.id.textView1 maps to a field of the same name without
   * any conversion.
   */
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

  /**
   * The tv fields are plain TextViews looked up by snake-case ids, for example
   * R.id.tv_sell_start_date for tvSellStartDate.
   */
  @NonNull
  public final TextView tvGrDataType;

  @NonNull
  public final TextView tvLimitIde;

  @NonNull
  public final TextView tvOpenDate;

  @NonNull
  public final TextView tvOpenOption;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPointSwitch;

  @NonNull
  public final TextView tvPrizeData;

  @NonNull
  public final TextView tvProductDetail;

  @NonNull
  public final TextView tvProductImageData;

  @NonNull
  public final TextView tvSellEndDate;

  @NonNull
  public final TextView tvSellStartDate;

  /**
   * Private so that bind is the only way to create an instance. Many neighbouring parameters share
   * a type, so the compiler cannot catch two of them swapped at the call in bind; the argument
   * order there must match this list exactly.
   */
  private ActivityEditBlindboxBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow111, @NonNull ImageView arrow12, @NonNull ImageView arrow2,
      @NonNull ImageView arrow7, @NonNull ImageView arrowEndTime,
      @NonNull ImageView arrowGrDataType, @NonNull ImageView arrowOpenOption,
      @NonNull ImageView arrowPayType, @NonNull ImageView arrowStartTime,
      @NonNull MEditText etDrawNum, @NonNull MEditText etGrDataName, @NonNull MEditText etGrDataNum,
      @NonNull MEditText etGrDataOdds, @NonNull MEditText etLimitBuyNum,
      @NonNull MEditText etMarketPrice, @NonNull MEditText etPrice,
      @NonNull MEditText etProductName, @NonNull MEditText etSellPoints, @NonNull MEditText etSort,
      @NonNull ImageView ivGrDataImg, @NonNull ImageView ivImageUrl, @NonNull ImageView ivMainDel,
      @NonNull RelativeLayout layoutEndTime, @NonNull LinearLayout layoutGrData,
      @NonNull RelativeLayout layoutGrDataImg, @NonNull RelativeLayout layoutGrDataType,
      @NonNull RelativeLayout layoutImageUrl, @NonNull RelativeLayout layoutLimitUser,
      @NonNull RelativeLayout layoutOpenDate, @NonNull RelativeLayout layoutOpenOption,
      @NonNull LinearLayout layoutOpenOptionSet, @NonNull RelativeLayout layoutPayType,
      @NonNull RelativeLayout layoutPrice, @NonNull RelativeLayout layoutPrizeData,
      @NonNull RelativeLayout layoutProductDetail, @NonNull RelativeLayout layoutProductImageData,
      @NonNull RelativeLayout layoutSellPoints, @NonNull RelativeLayout layoutStartTime,
      @NonNull SwitchCompat switchGrData, @NonNull SwitchCompat switchStatus,
      @NonNull SwitchCompat switchTop, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView tvGrDataType, @NonNull TextView tvLimitIde,
      @NonNull TextView tvOpenDate, @NonNull TextView tvOpenOption, @NonNull TextView tvPayType,
      @NonNull TextView tvPointSwitch, @NonNull TextView tvPrizeData,
      @NonNull TextView tvProductDetail, @NonNull TextView tvProductImageData,
      @NonNull TextView tvSellEndDate, @NonNull TextView tvSellStartDate) {
    // Plain assignments with no checks; the values are non-null because bind has already checked
    // each lookup before calling.
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow111 = arrow111;
    this.arrow12 = arrow12;
    this.arrow2 = arrow2;
    this.arrow7 = arrow7;
    this.arrowEndTime = arrowEndTime;
    this.arrowGrDataType = arrowGrDataType;
    this.arrowOpenOption = arrowOpenOption;
    this.arrowPayType = arrowPayType;
    this.arrowStartTime = arrowStartTime;
    this.etDrawNum = etDrawNum;
    this.etGrDataName = etGrDataName;
    this.etGrDataNum = etGrDataNum;
    this.etGrDataOdds = etGrDataOdds;
    this.etLimitBuyNum = etLimitBuyNum;
    this.etMarketPrice = etMarketPrice;
    this.etPrice = etPrice;
    this.etProductName = etProductName;
    this.etSellPoints = etSellPoints;
    this.etSort = etSort;
    this.ivGrDataImg = ivGrDataImg;
    this.ivImageUrl = ivImageUrl;
    this.ivMainDel = ivMainDel;
    this.layoutEndTime = layoutEndTime;
    this.layoutGrData = layoutGrData;
    this.layoutGrDataImg = layoutGrDataImg;
    this.layoutGrDataType = layoutGrDataType;
    this.layoutImageUrl = layoutImageUrl;
    this.layoutLimitUser = layoutLimitUser;
    this.layoutOpenDate = layoutOpenDate;
    this.layoutOpenOption = layoutOpenOption;
    this.layoutOpenOptionSet = layoutOpenOptionSet;
    this.layoutPayType = layoutPayType;
    this.layoutPrice = layoutPrice;
    this.layoutPrizeData = layoutPrizeData;
    this.layoutProductDetail = layoutProductDetail;
    this.layoutProductImageData = layoutProductImageData;
    this.layoutSellPoints = layoutSellPoints;
    this.layoutStartTime = layoutStartTime;
    this.switchGrData = switchGrData;
    this.switchStatus = switchStatus;
    this.switchTop = switchTop;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvGrDataType = tvGrDataType;
    this.tvLimitIde = tvLimitIde;
    this.tvOpenDate = tvOpenDate;
    this.tvOpenOption = tvOpenOption;
    this.tvPayType = tvPayType;
    this.tvPointSwitch = tvPointSwitch;
    this.tvPrizeData = tvPrizeData;
    this.tvProductDetail = tvProductDetail;
    this.tvProductImageData = tvProductImageData;
    this.tvSellEndDate = tvSellEndDate;
    this.tvSellStartDate = tvSellStartDate;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBlindboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With a null parent there is nothing to attach to and nothing to
    // derive layout parameters from, so the root keeps only the attributes the layout itself gives
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBlindboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. Passing parent still
    // lets it build layout parameters for the root that suit the parent's type. With false it
    // returns the inflated root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_edit_blindbox, parent, false);
    // Attaching is done by hand afterwards, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // In both branches bind receives the layout's own root, not the parent it may have been added
    // to.
    return bind(root);
  }

  /**
   * Works on a view tree already inflated from this layout. rootView must be a LinearLayout, since
   * the final constructor call casts it. Each of the fifty-nine ids must also resolve beneath it
   * to a view of the matching field's type.
   */
  @NonNull
  public static ActivityEditBlindboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for a chain of nested ifs. Each lookup that returns null breaks
    // out to the code after the block, and the only normal exit is the return at its end.
    missingId: {
      // Lookups run in constructor order and stop at the first miss. If both R.id.et_price and
      // R.id.et_sort were absent, the exception would name et_price only, because it is checked
      // earlier.
      id = R.id.arrow_1;
      // ViewBindings.findChildViewById searches beneath rootView for the id and returns null when
      // nothing matches. Its generic result is cast to ImageView at this assignment.
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow_111;
      ImageView arrow111 = ViewBindings.findChildViewById(rootView, id);
      if (arrow111 == null) {
        break missingId;
      }

      id = R.id.arrow_12;
      ImageView arrow12 = ViewBindings.findChildViewById(rootView, id);
      if (arrow12 == null) {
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

      id = R.id.arrow_end_time;
      ImageView arrowEndTime = ViewBindings.findChildViewById(rootView, id);
      if (arrowEndTime == null) {
        break missingId;
      }

      id = R.id.arrow_gr_data_type;
      ImageView arrowGrDataType = ViewBindings.findChildViewById(rootView, id);
      if (arrowGrDataType == null) {
        break missingId;
      }

      id = R.id.arrow_open_option;
      ImageView arrowOpenOption = ViewBindings.findChildViewById(rootView, id);
      if (arrowOpenOption == null) {
        break missingId;
      }

      id = R.id.arrow_pay_type;
      ImageView arrowPayType = ViewBindings.findChildViewById(rootView, id);
      if (arrowPayType == null) {
        break missingId;
      }

      id = R.id.arrow_start_time;
      ImageView arrowStartTime = ViewBindings.findChildViewById(rootView, id);
      if (arrowStartTime == null) {
        break missingId;
      }

      // First of the MEditText lookups. The cast on this assignment is where an element of the
      // wrong class would surface, as ClassCastException rather than the missing-view exception
      // below.
      id = R.id.et_draw_num;
      MEditText etDrawNum = ViewBindings.findChildViewById(rootView, id);
      if (etDrawNum == null) {
        break missingId;
      }

      id = R.id.et_gr_data_name;
      MEditText etGrDataName = ViewBindings.findChildViewById(rootView, id);
      if (etGrDataName == null) {
        break missingId;
      }

      id = R.id.et_gr_data_num;
      MEditText etGrDataNum = ViewBindings.findChildViewById(rootView, id);
      if (etGrDataNum == null) {
        break missingId;
      }

      id = R.id.et_gr_data_odds;
      MEditText etGrDataOdds = ViewBindings.findChildViewById(rootView, id);
      if (etGrDataOdds == null) {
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

      id = R.id.et_sell_points;
      MEditText etSellPoints = ViewBindings.findChildViewById(rootView, id);
      if (etSellPoints == null) {
        break missingId;
      }

      id = R.id.et_sort;
      MEditText etSort = ViewBindings.findChildViewById(rootView, id);
      if (etSort == null) {
        break missingId;
      }

      id = R.id.iv_gr_data_img;
      ImageView ivGrDataImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGrDataImg == null) {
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

      id = R.id.layout_end_time;
      RelativeLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.layout_gr_data;
      LinearLayout layoutGrData = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrData == null) {
        break missingId;
      }

      id = R.id.layout_gr_data_img;
      RelativeLayout layoutGrDataImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrDataImg == null) {
        break missingId;
      }

      id = R.id.layout_gr_data_type;
      RelativeLayout layoutGrDataType = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrDataType == null) {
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

      id = R.id.layout_open_option_set;
      LinearLayout layoutOpenOptionSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenOptionSet == null) {
        break missingId;
      }

      id = R.id.layout_pay_type;
      RelativeLayout layoutPayType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayType == null) {
        break missingId;
      }

      id = R.id.layout_price;
      RelativeLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_prize_data;
      RelativeLayout layoutPrizeData = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrizeData == null) {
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

      id = R.id.layout_sell_points;
      RelativeLayout layoutSellPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutSellPoints == null) {
        break missingId;
      }

      id = R.id.layout_start_time;
      RelativeLayout layoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.switch_gr_data;
      SwitchCompat switchGrData = ViewBindings.findChildViewById(rootView, id);
      if (switchGrData == null) {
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

      id = R.id.tv_gr_data_type;
      TextView tvGrDataType = ViewBindings.findChildViewById(rootView, id);
      if (tvGrDataType == null) {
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

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_point_switch;
      TextView tvPointSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPointSwitch == null) {
        break missingId;
      }

      id = R.id.tv_prize_data;
      TextView tvPrizeData = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeData == null) {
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

      id = R.id.tv_sell_end_date;
      TextView tvSellEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSellEndDate == null) {
        break missingId;
      }

      // Last lookup. A view added to the layout is not bound until a field, a constructor
      // parameter and a lookup like this one are added and the return call below is extended to
      // pass it.
      id = R.id.tv_sell_start_date;
      TextView tvSellStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSellStartDate == null) {
        break missingId;
      }

      // Reached only when all fifty-nine lookups have succeeded. The cast to LinearLayout happens
      // here, after every lookup, so a root of another class is reported as ClassCastException
      // only once all child ids were found.
      return new ActivityEditBlindboxBinding((LinearLayout) rootView, arrow1, arrow111, arrow12,
          arrow2, arrow7, arrowEndTime, arrowGrDataType, arrowOpenOption, arrowPayType,
          arrowStartTime, etDrawNum, etGrDataName, etGrDataNum, etGrDataOdds, etLimitBuyNum,
          etMarketPrice, etPrice, etProductName, etSellPoints, etSort, ivGrDataImg, ivImageUrl,
          ivMainDel, layoutEndTime, layoutGrData, layoutGrDataImg, layoutGrDataType, layoutImageUrl,
          layoutLimitUser, layoutOpenDate, layoutOpenOption, layoutOpenOptionSet, layoutPayType,
          layoutPrice, layoutPrizeData, layoutProductDetail, layoutProductImageData,
          layoutSellPoints, layoutStartTime, switchGrData, switchStatus, switchTop, textView1,
          textView2, textView3, textView4, textView5, textView6, tvGrDataType, tvLimitIde,
          tvOpenDate, tvOpenOption, tvPayType, tvPointSwitch, tvPrizeData, tvProductDetail,
          tvProductImageData, tvSellEndDate, tvSellStartDate);
    }
    // This is reached only through a `break missingId`, so `id` always holds the id whose lookup
    // returned null. getResourceName turns it into a readable name such as
    // "com.pritatec.mlmanager:id/et_price", which is far easier to trace than the raw integer. If the
    // id were unknown to the resources it would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind reports a missing view by throwing rather than returning null, which is why its result
    // and every field can be marked @NonNull. The message carries the full resource name obtained
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
