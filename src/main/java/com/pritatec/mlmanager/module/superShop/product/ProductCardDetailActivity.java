/*
 * Builds the form for adding or editing a shop product that sells a membership card, and submits
 * it to the server. onCreate binds the views and wires their click handlers, then initView picks
 * ADD or EDIT mode from the "detail" intent extra, and setData copies the GoodBean into the form.
 * Pickers and dialogs write each choice to the screen and, for ids and flags, into goodBean.
 * Saving reads some choices back from the displayed text, such as the limit type and the exchange
 * type. requestAddOrEditProduct validates and builds the parameters, uploads a newly picked main
 * image if there is one, and then requestAddOrEditProductNext posts the request and closes the
 * screen when retCode is "200".
 */
package com.pritatec.mlmanager.module.superShop.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.dialog.OpenOptionDialog;
import com.pritatec.mlmanager.dialog.SelectViperCardDialog;
import com.pritatec.mlmanager.dialog.TimeSelectDialog;
import com.pritatec.mlmanager.enums.OpenOptionEnum;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductCardDetailActivity
        extends BaseActivity {
    public static final int ADD = 1;
    public static final int EDIT = 2;

    /**
     * Set by initView before setData runs. It decides which server method is called, whether
     * productId is sent, and how setData shows the sale-time rows.
     */
    public int STATU_INDEX = ADD;

    private LinearLayout layoutCard;
    private TextView tvCardName;
    private RelativeLayout layoutUsableDate;
    private TextView tvUsableDate;
    private RelativeLayout layoutOpencardSet;
    private TextView tvOpencardSet;
    private ImageView arrow13;
    private EditText edSort;
    private EditText edRemark;
    private EditText edLimitNum;
    private RelativeLayout layoutMainImage;
    private ImageView ivMain;
    private ImageView arrow1;
    private TextView tvDetailImageCount;
    private EditText edProductName;
    private TextView tvPointSwitch;
    private SwitchCompat switchTop;
    private EditText edMarketPrice;
    private EditText edStockNum;
    private SwitchCompat switchUp;
    private ImageView arrow10;
    private TextView tvLimitType;
    private RelativeLayout layoutStartTime;
    private ImageView arrow11;
    private TextView tvStartTime;
    private RelativeLayout layoutEndTime;
    private ImageView arrow12;
    private TextView tvEndTime;
    private TextView tvConvertType;
    private RelativeLayout layoutPrice;
    private EditText edPrice;
    private RelativeLayout layoutPoint;
    private EditText edPoint;
    private RelativeLayout layoutDetailImage;
    private RelativeLayout layoutLimitType;
    private RelativeLayout layoutConvertType;
    private RelativeLayout layoutShare;
    private TextView tvShareOption;
    private RelativeLayout layoutSharePoint;
    private MEditText edSharePoint;
    private RelativeLayout layoutShareRate;
    private MEditText edShareRate;
    private RelativeLayout layoutShareCard;
    private TextView tvShareCard;
    /**
     * Both pickers are created on first use and then reused. Their item lists are filled only at
     * creation, so opening a picker again does not add the items twice.
     */
    private PickerWindow limitTypePicker;
    private PickerWindow ConvertTypePicker;
    private PictureSelectorHelper pictureSelectorHelper;
    /**
     * dialog serves the start/end date-time picker and useDateDialog the card-opening date. Each
     * is created once and then shown again as needed.
     */
    DatePickDialog dialog;
    DatePickDialog useDateDialog;
    /**
     * The working model for the product. It holds the values that are not kept in EditTexts (card
     * ids, openOption, awardStatus, the picked image path, the detail image list), and saving
     * reads those straight from it.
     */
    GoodBean goodBean;
    ArrayList<String> limitTypeArray = new ArrayList<>();
    ArrayList<String> convertTypeArray = new ArrayList<>();
    private List<CardNameBean> cardNameBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_card_detail);
        // bindView must run before initView, because setData writes into the views that bindView
        // looks up.
        bindView();
        initView();
    }

    private void initView() {
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        // A null extra means ADD mode with a new bean. setData then calls
        // productImagesList.size(), card.cardName and top.equals on that bean, so it relies on
        // GoodBean setting those fields up by default.
        goodBean = (GoodBean) getIntent().getSerializableExtra("detail");
        if (goodBean == null) {
            STATU_INDEX = ADD;
            goodBean = new GoodBean();
            // These rows start hidden in ADD mode. setData shows them again for shops that are not
            // VIP shops.
            layoutStartTime.setVisibility(View.GONE);
            layoutEndTime.setVisibility(View.GONE);
            initTitleAndRightText("新增商品", "保存");
        } else {
            STATU_INDEX = EDIT;
            initTitleAndRightText("编辑商品", "保存");
        }
        setData();
    }

    private void bindView() {
        layoutCard = (LinearLayout) findViewById(R.id.layout_card);
        tvCardName = (TextView) findViewById(R.id.tv_card_name);
        layoutOpencardSet = (RelativeLayout) findViewById(R.id.layout_opencard_set);
        tvOpencardSet = (TextView) findViewById(R.id.tv_opencard_set);
        layoutUsableDate = (RelativeLayout) findViewById(R.id.layout_usable_date);
        tvUsableDate = (TextView) findViewById(R.id.tv_usable_date);
        arrow13 = (ImageView) findViewById(R.id.arrow_13);
        edSort = (EditText) findViewById(R.id.ed_sort);
        edRemark = (EditText) findViewById(R.id.ed_remark);
        edLimitNum = (EditText) findViewById(R.id.ed_limit_num);
        layoutMainImage = (RelativeLayout) findViewById(R.id.layout_main_image);
        ivMain = (ImageView) findViewById(R.id.iv_main);
        arrow1 = (ImageView) findViewById(R.id.arrow_1);
        tvDetailImageCount = (TextView) findViewById(R.id.tv_detail_image_count);
        edProductName = (EditText) findViewById(R.id.ed_product_name);
        tvPointSwitch = (TextView) findViewById(R.id.tv_point_switch);
        switchTop = findViewById(R.id.switch_top);
        edMarketPrice = (EditText) findViewById(R.id.ed_market_price);
        edStockNum = (EditText) findViewById(R.id.ed_stock_num);
        switchUp = findViewById(R.id.switch_up);
        arrow10 = (ImageView) findViewById(R.id.arrow_10);
        tvLimitType = (TextView) findViewById(R.id.tv_limit_type);
        layoutStartTime = (RelativeLayout) findViewById(R.id.layout_start_time);
        arrow11 = (ImageView) findViewById(R.id.arrow_11);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        layoutEndTime = (RelativeLayout) findViewById(R.id.layout_end_time);
        arrow12 = (ImageView) findViewById(R.id.arrow_12);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        arrow13 = (ImageView) findViewById(R.id.arrow_13);
        tvConvertType = (TextView) findViewById(R.id.tv_convert_type);
        layoutPrice = (RelativeLayout) findViewById(R.id.layout_price);
        edPrice = (EditText) findViewById(R.id.ed_price);
        layoutPoint = (RelativeLayout) findViewById(R.id.layout_point);
        edPoint = (EditText) findViewById(R.id.ed_point);
        layoutDetailImage = (RelativeLayout) findViewById(R.id.layout_detail_image);
        layoutLimitType = (RelativeLayout) findViewById(R.id.layout_limit_type);
        layoutConvertType = (RelativeLayout) findViewById(R.id.layout_convert_type);
        layoutShare = (RelativeLayout) findViewById(R.id.layout_share);
        tvShareOption = (TextView) findViewById(R.id.tv_share_option);
        layoutSharePoint = (RelativeLayout) findViewById(R.id.layout_share_point);
        edSharePoint = (MEditText) findViewById(R.id.ed_share_point);
        layoutShareRate = (RelativeLayout) findViewById(R.id.layout_share_rate);
        edShareRate = (MEditText) findViewById(R.id.ed_share_rate);
        layoutShareCard = (RelativeLayout) findViewById(R.id.layout_share_card);
        tvShareCard = (TextView) findViewById(R.id.tv_share_card);
        layoutShareCard.setOnClickListener(v -> {
            SelectViperCardDialog selectViperCardDialog = new SelectViperCardDialog(this,true);
            selectViperCardDialog.showDialog().setOnSelectViperCard(cardNameBean -> {
                tvShareCard.setText(cardNameBean.cardName);
                // The label is set before this assignment. If writing into awardData throws, the
                // error is only logged, so the label shows the new card while awardData keeps its
                // previous id.
                try {
                    goodBean.awardData.cardId = (cardNameBean.id);
                } catch (Exception e) {
                    LogUtils.d(e.toString());
                }
            });
        });
        layoutShare.setOnClickListener(v -> {
            showShareType();
        });
        layoutDetailImage.setOnClickListener(v -> {
            jumpDetailImage();
        });
        layoutMainImage.setOnClickListener(v -> {
            // The cropped pick comes back through onActivityResult under
            // PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
            pictureSelectorHelper.chooseClipPic(this, 1, 1, 1);
        });
        layoutConvertType.setOnClickListener(v -> {
            showConvertTypeSelect();
        });
        layoutStartTime.setOnClickListener(v -> {
            // Both time rows pass the module expiry date for the "module_shop" scope to
            // TimeSelectDialog. The chosen value is written only to the TextView, and saving later
            // reads it from there.
            String moduleOverDate = MyApplication.getModuleOverDateByScope("module_shop");
            TimeSelectDialog instance = TimeSelectDialog.getInstance();
            instance.showTimeSelectior(this, moduleOverDate, value -> {
                tvStartTime.setText(value);
            });
        });
        layoutEndTime.setOnClickListener(v -> {
            String moduleOverDate = MyApplication.getModuleOverDateByScope("module_shop");
            TimeSelectDialog instance = TimeSelectDialog.getInstance();
            instance.showTimeSelectior(this, moduleOverDate, value -> {
                tvEndTime.setText(value);
            });
        });
        layoutLimitType.setOnClickListener(v -> {
            showLimitTypeSelect();
        });
        layoutCard.setOnClickListener(v -> {
            SelectViperCardDialog selectViperCardDialog = new SelectViperCardDialog(this);
            // The membership card chosen here goes into goodBean.card.cardId, which
            // requestAddOrEditProduct requires before it will save.
            selectViperCardDialog.showDialog().setOnSelectViperCard(cardNameBean -> {
                tvCardName.setText(cardNameBean.cardName);
                goodBean.card.cardId = cardNameBean.id;
            });
        });
        layoutOpencardSet.setOnClickListener(v -> {
            // Stores the option index in goodBean.openOption. The usable-date row appears only for
            // SPECIAL_TIME, and in that case saving demands a date.
            OpenOptionDialog.showDialog(this, openOptionEnum -> {
                tvOpencardSet.setText(openOptionEnum.getName());
                goodBean.openOption = openOptionEnum.getIndex();
                layoutUsableDate.setVisibility(openOptionEnum == OpenOptionEnum.SPECIAL_TIME ? View.VISIBLE : View.GONE);
            });
        });
        layoutUsableDate.setOnClickListener(v -> {
            showUsableTimeSelectior();
        });
    }

    /**
     * Item 0 maps awardStatus to "1" and item 1 to "0". The card, points and rate rows are shown
     * only when the status is "1", which matches what setData does when loading.
     */
    private void showShareType() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
        mBuilder.setTitle("是否开启分销");
        mBuilder.setItems(new String[]{"开启", "不开启"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvShareOption.setText(which == 0 ? "开启" : "不开启");
                goodBean.awardStatus = which == 0 ? "1" : "0";
                layoutShareCard.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
                layoutSharePoint.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
                layoutShareRate.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);

                // With no award card id, the placeholder text is shown. Otherwise the label uses
                // the name from goodBean.awardCard.
                if (StringUtil.isEmpty(goodBean.awardData.cardId)) {
                    tvShareCard.setText("非必选");
                } else {
                    tvShareCard.setText(goodBean.awardCard.cardName);
                }
            }
        });
        mBuilder.show();
    }



    /**
     * The chosen text is what counts at save time: requestAddOrEditProduct sends the start and end
     * times only while tvLimitType reads "限制". Choosing "不限制" hides both time rows.
     */
    private void showLimitTypeSelect() {
        if (limitTypePicker == null) {
            limitTypePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String value, int index) {
                    tvLimitType.setText(value);
                    layoutStartTime.setVisibility(value.equals("不限制")?View.GONE:View.VISIBLE);
                    layoutEndTime.setVisibility(!value.equals("不限制")?View.VISIBLE:View.GONE);
                }
            });
            limitTypeArray.add("限制");
            limitTypeArray.add("不限制");
        }
        limitTypePicker.showData(limitTypeArray);
    }

    /**
     * The date picker for the card-opening date, date only. Its sure-listener is set once at
     * creation because it always writes to tvUsableDate, and saving reads the date from that
     * TextView.
     */
    private void showUsableTimeSelectior() {
        if (useDateDialog == null) {
            useDateDialog = new DatePickDialog(this);
            //设置上下年分限制
            useDateDialog.setYearLimt(5);
            //设置标题
            useDateDialog.setTitle("选择时间");
            //设置类型
            useDateDialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            useDateDialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            useDateDialog.setOnChangeLisener(null);
            // This second year-limit call comes after the earlier one.
            useDateDialog.setYearLimt(100);
            //设置Start时间
            useDateDialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd", 0)));
            // The start date is built from DateUtil.getNextDay with an offset of 0, using the same
            // "yyyy-MM-dd" format, and parsed back into a Date.
            useDateDialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    tvUsableDate.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        useDateDialog.show();
    }

    /**
     * "积分兑换" hides the price row and "钱兑换" hides the points row, while "组合兑换" keeps both. For
     * example, picking "钱兑换" shows price and hides points. Saving branches on this same label
     * text.
     */
    private void showConvertTypeSelect() {
        if (ConvertTypePicker == null) {
            ConvertTypePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String value, int index) {
                    tvConvertType.setText(value);
                    layoutPrice.setVisibility(value.equals("积分兑换")?View.GONE:View.VISIBLE);
                    layoutPoint.setVisibility(!value.equals("钱兑换")?View.VISIBLE:View.GONE);
                }
            });
            convertTypeArray.add("组合兑换");
            convertTypeArray.add("积分兑换");
            convertTypeArray.add("钱兑换");
        }
        ConvertTypePicker.showData(convertTypeArray);
    }

    /**
     * Unlike useDateDialog, the sure-listener is replaced on every call, because isStart decides
     * which TextView the reused dialog writes to.
     */
    private void showTimeSelectior(final boolean isStart) {

        if (dialog == null) {
            dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMDHM);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd HH:mm");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            dialog.setYearLimt(100);
            //设置Start时间
            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm", 0)));
        }
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if (isStart) {
                    tvStartTime.setText(DateUtil.dateToStr(date, "yyyy-MM-dd HH:mm"));
                } else {
                    tvEndTime.setText(DateUtil.dateToStr(date, "yyyy-MM-dd HH:mm"));
                }
            }
        });
        dialog.show();
    }

    /**
     * Passes the current detail image list along. The edited list comes back under request code
     * 1000 in onActivityResult.
     */
    void jumpDetailImage() {
        Intent intent = new Intent(this, ProductDetailImageActivity.class);
        intent.putExtra("imageArr", goodBean.productImagesList);
        pushNextWithResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branch does not check resultCode and acts only when the selector list has at least
        // one entry. The compressed path is preferred and the real path is the fallback.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                String path = localMedia.getCompressPath();
                if (TextUtils.isEmpty(path))
                    path = localMedia.getRealPath();
                // A non-empty imagePath makes saving upload this local file first, instead of
                // reusing goodBean.imageUrl.
                goodBean.imagePath = path;
                ImageLoaderManager.loadImage(this, path, ivMain);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            ArrayList<String> imageUrlArr = data.getStringArrayListExtra("imageUrlArr");
            if (imageUrlArr != null) {
                tvDetailImageCount.setText("共" + imageUrlArr.size() + "张");
                goodBean.productImagesList = imageUrlArr;
            }
        }

    }

    /**
     * Copies goodBean into the form. It also works out the labels that saving later depends on:
     * the limit type, the exchange type, the open option and the share option.
     */
    void setData() {
        if (goodBean.productImagesList.size()==0){
            tvDetailImageCount.setText("未设置");
        }else{
            tvDetailImageCount.setText("共"+goodBean.productImagesList.size()+"张");
        }
        ImageLoaderManager.loadImage(this, goodBean.imageUrl, ivMain);
        edProductName.setText(goodBean.productName);
        tvCardName.setText(goodBean.card.cardName);
        edSort.setText(goodBean.sort);
        edRemark.setText(goodBean.productDetail);
        switchTop.setChecked(goodBean.top.equals("1"));
        switchUp.setChecked(goodBean.status.equals("1"));
        edMarketPrice.setText(goodBean.marketPrice);
        edStockNum.setText(goodBean.stockNum);
        // If the shop is not a VIP shop, both modes hide the limit-type row, force "限制" and show
        // both time rows. A VIP shop defaults to "不限制" when adding. When editing, a VIP shop shows
        // "不限制" only if both sale dates are empty.
        if (STATU_INDEX == ADD){
            if (!MyApplication.isVipShop()){
                layoutLimitType.setVisibility(View.GONE);
                tvLimitType.setText("限制");
                layoutStartTime.setVisibility(View.VISIBLE);
                layoutEndTime.setVisibility(View.VISIBLE);
            }else{
                tvLimitType.setText("不限制");
                layoutStartTime.setVisibility(View.GONE);
                layoutEndTime.setVisibility(View.GONE);
            }
        }else{
            if (!MyApplication.isVipShop()){
                layoutLimitType.setVisibility(View.GONE);
                tvLimitType.setText("限制");
                layoutStartTime.setVisibility(View.VISIBLE);
                layoutEndTime.setVisibility(View.VISIBLE);
            }else{
                if (StringUtil.isEmpty(goodBean.sellStartDate)  && StringUtil.isEmpty(goodBean.sellEndDate)){
                    tvLimitType.setText("不限制");
                    layoutStartTime.setVisibility(View.GONE);
                    layoutEndTime.setVisibility(View.GONE);
                }else{
                    tvLimitType.setText("限制");
                    layoutStartTime.setVisibility(View.VISIBLE);
                    layoutEndTime.setVisibility(View.VISIBLE);
                    tvStartTime.setText(goodBean.sellStartDate);
                    tvEndTime.setText(goodBean.sellEndDate);
                }
            }
        }
        // Both rows are shown first and then hidden according to the exchange type worked out
        // below.
        layoutPoint.setVisibility(View.VISIBLE);
        layoutPrice.setVisibility(View.VISIBLE);
        edPoint.setText(goodBean.sellPoints);
        edPrice.setText(goodBean.price);
        edLimitNum.setText(goodBean.limitBuyNum);
        double pointValue = StringUtil.priceStringToDouble(goodBean.sellPoints);
        double priceValue = StringUtil.priceStringToDouble(goodBean.price);
        // For example, sellPoints "10" with price "0" gives "积分兑换", and the price row is then
        // hidden. If neither value is positive, the label keeps its existing text, and unless that
        // text is one of the first two types, the points row is hidden.
        if (pointValue>0 && priceValue>0){
            tvConvertType.setText("组合兑换");
        }else if (pointValue>0){
            tvConvertType.setText("积分兑换");
        }else if (priceValue>0){
            tvConvertType.setText("钱兑换");
        }
        if (!tvConvertType.getText().toString().equals("组合兑换")){
            if (tvConvertType.getText().toString().equals("积分兑换")){
                layoutPrice.setVisibility(View.GONE);
            }else{
                layoutPoint.setVisibility(View.GONE);
            }
        }

        // The same open option decides whether the usable-date row and the stored openDate are
        // shown.
        OpenOptionEnum openOptionEnum = OpenOptionEnum.valueOfIndex(goodBean.openOption);
        tvOpencardSet.setText(openOptionEnum.getName());
        if (openOptionEnum == OpenOptionEnum.SPECIAL_TIME){
            layoutUsableDate.setVisibility(View.VISIBLE);
            tvUsableDate.setText(goodBean.openDate);
        } else{
            layoutUsableDate.setVisibility(View.GONE);
        }

        if (goodBean.awardStatus.equals("1")){
            tvShareOption.setText("开启");
            if (StringUtil.isEmpty(goodBean.awardData.cardId)){
                tvShareCard.setText("非必选");
            }else{
                tvShareCard.setText(goodBean.awardCard.cardName);
            }
            edSharePoint.setText(goodBean.awardData.point);
            edShareRate.setText(goodBean.awardData.proportion);
        }else{
            tvShareOption.setText("不开启");
        }

        // The rows follow awardStatus here, the same way showShareType sets them.
        layoutShareCard.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
        layoutSharePoint.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
        layoutShareRate.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);

    }

    /**
     * The right title text, "保存" in both modes, triggers the save.
     */
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        requestAddOrEditProduct();
    }

    /**
     * The server method depends on the mode. Only a retCode of "200" sets RESULT_OK and closes the
     * screen. Any other code, and the empty onFailure, leave the form open as it is.
     */
    private void requestAddOrEditProductNext(Map params) {
        String method = STATU_INDEX == ADD
                ? "placeShop.addProduct"
                : "placeShop.editProduct";
        NetTools.shared().post(this, method, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                String retCode = result.getString("retCode");
                if (retCode.equals("200")) {
                    setResult(RESULT_OK);
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }

    /**
     * The checks run in order. The first one that fails shows its message and returns, so no
     * request goes out. The main image, the name, the membership card, the market price and the
     * stock are required.
     */
    private void requestAddOrEditProduct() {
        Map params = new HashMap();
        // Either an existing URL or a newly picked local path meets the main-image requirement.
        if (StringUtil.isEmpty(goodBean.imageUrl) && StringUtil.isEmpty(goodBean.imagePath)) {
            showMsg("请选择主图");
            return;
        }
        // Only edit mode sends productId. Add mode leaves it out.
        if (STATU_INDEX != ADD)
            params.put("productId", goodBean.id);
        if (StringUtil.isEmpty(edProductName.getText().toString())) {
            showMsg("请输入商品名称");
            return;
        }
        params.put("productName", edProductName.getText().toString());
        params.put("productType", "2");
        if (StringUtil.isEmpty(goodBean.card.cardId)) {
            showMsg("请选择会员卡");
            return;
        }
        params.put("cardId", goodBean.card.cardId);
        if (StringUtil.isEmpty(edMarketPrice.getText().toString())) {
            showMsg("请输入市场价");
            return;
        }
        params.put("marketPrice", edMarketPrice.getText().toString());
        if (StringUtil.isEmpty(edStockNum.getText().toString())) {
            showMsg("请输入库存");
            return;
        }
        params.put("stockNum", edStockNum.getText().toString());
        params.put("top", switchTop.isChecked() ? "1" : "0");
        String status = switchUp.isChecked() ? "1" : "0"; //上下架
        // When need_brand_bind_pay is set, status is sent as "0" whatever the listing switch
        // shows.
        params.put("status", MyApplication.app.need_brand_bind_pay ? "0" : status);
        // Dates are sent only while the label reads "限制". Otherwise both go as empty strings.
        if (tvLimitType.getText().toString().equals("限制")) {
            params.put("sellStartDate", tvStartTime.getText().toString());
            params.put("sellEndDate", tvEndTime.getText().toString());
        }else{
            params.put("sellStartDate", "");
            params.put("sellEndDate", "");
        }

        String price = edPrice.getText().toString();
        String point = edPoint.getText().toString();
        double priceValue = StringUtil.priceStringToDouble(price);
        double pointValue = StringUtil.priceStringToDouble(point);

        // The branch follows the exchange label. Any text other than the first two labels falls
        // through to price-only. A combined exchange needs a price of at least 0.01 and points
        // above 0, so a price parsed as 0.005 is rejected.
        if (tvConvertType.getText().toString().equals("组合兑换")) {
            if (priceValue<0.01){
                showMsg("请输入正确的售价");
                return;
            }
            if (pointValue<=0){
                showMsg("请输入正确的兑换积分");
                return;
            }
            params.put("price", price);
            params.put("sellPoints", point);
        } else if (tvConvertType.getText().toString().equals("积分兑换")) {
            if (pointValue<=0){
                showMsg("请输入正确的兑换积分");
                return;
            }
            // The side that is not used is sent as an empty string.
            params.put("price", "");
            params.put("sellPoints", edPoint.getText().toString());
        } else {
            if (priceValue<0.01){
                showMsg("请输入正确的售价");
                return;
            }
            params.put("price", edPrice.getText().toString());
            params.put("sellPoints", "");
        }
        params.put("sort", edSort.getText().toString());
        params.put("productDetail", edRemark.getText().toString());
        params.put("limitBuyNum", edLimitNum.getText().toString());
        params.put("openOption", goodBean.openOption);
        // openDate is sent, and required, only when the option is SPECIAL_TIME.
        if (goodBean.openOption.equals(OpenOptionEnum.SPECIAL_TIME.getIndex())){
            if (StringUtil.isEmpty(tvUsableDate.getText().toString())){
                showMsg("请选择开卡时间");
                return;
            }
            params.put("openDate", tvUsableDate.getText().toString());
        }

        // awardData is always sent as a JSON string. When sharing is off, point, proportion and
        // cardId are all empty strings.
        Map awardDataMap = new HashMap();
        if (goodBean.awardStatus.equals("1")){
            params.put("awardStatus", "1");
            awardDataMap.put("point", edSharePoint.getText().toString());
            awardDataMap.put("proportion", edShareRate.getText().toString());
            awardDataMap.put("cardId", goodBean.awardData.cardId);
            params.put("awardData", JSON.toJSONString(awardDataMap));
        }else{
            awardDataMap.put("point", "");
            awardDataMap.put("proportion", "");
            awardDataMap.put("cardId", "");
            params.put("awardData", JSON.toJSONString(awardDataMap));
            params.put("awardStatus", "0");
        }

        // The list is serialized to JSON, parsed as a JSON array and serialized again. It is sent
        // only when it has at least one image.
        if (goodBean.productImagesList.size()>0){
            params.put("productImageData", JSONArray.parseArray(JSON.toJSONString(goodBean.productImagesList)).toJSONString());
        }

        // A new local image is uploaded first. The returned map is merged into params, and the
        // request is sent only from the success callback, so the save goes out after the upload
        // completes.
        if (!StringUtil.isEmpty(goodBean.imagePath)) {
            Map<String, String> params1 = new HashMap<String, String>();
            params1.put("imageUrl", goodBean.imagePath);
            QNImage.shared().uploadImages(this, params1, true, new QNImageHandler() {
                @Override
                public void success(Map<String, String> info) {
                    params.putAll(info);
                    requestAddOrEditProductNext(params);
                }
            });
        } else {
            // With no local image, the existing imageUrl is sent as it is.
            if (StringUtil.isEmpty(goodBean.imageUrl)) {
                showMsg("请选择主图");
                return;
            }
            params.put("imageUrl", goodBean.imageUrl);
            requestAddOrEditProductNext(params);
        }
    }
}
