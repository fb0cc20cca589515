/*
 * Lets the user create or edit a flash-sale activity and submit it to the server. initView takes
 * an ActivityBean from the "detail" extra; without one it switches to add mode with a fresh bean
 * and the default main image. setData then copies the bean into the views. Click handlers and
 * onActivityResult keep the bean and its labels in step as the user picks values. The save button
 * runs requestAddOrEditProduct, which validates, builds the request map, uploads a locally picked
 * main image first if there is one, and then posts through requestAddOrEditProductNext. bindView
 * must run before initView because setMainImage and setData write to the bound views.
 */
package com.pritatec.mlmanager.module.home.secondKill;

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
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.dialog.OpenOptionDialog;
import com.pritatec.mlmanager.dialog.SelectViperCardDialog;
import com.pritatec.mlmanager.dialog.TimeSelectDialog;
import com.pritatec.mlmanager.enums.OpenOptionEnum;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.module.superShop.product.ProductDetailImageActivity;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加 or 编辑 秒杀活动
 */
public class SecondKillDetailActivity extends BaseActivity {

    /**
     * Placeholder main image. While the main image equals this value the delete icon stays hidden,
     * and the delete icon resets the image back to it.
     */
    public static String DEFAULT_IMAGE_URL = "http://resp.app.example/app/activity/secondKill2.jpeg";
    private PictureSelectorHelper pictureSelectorHelper;
    private EditText edProductName;
    private EditText edSort;
    private ImageView ivMain;
    private ImageView iv_main_del;
    private TextView tvDetailImageCount;
    private EditText edStockNum;
    private RelativeLayout layoutMainImage;
    private EditText edMarketPrice;
    private EditText edLimitNum;
    private RelativeLayout layoutDetailImage;
    private RelativeLayout layoutStartTime;
    private RelativeLayout layoutEndTime;
    private TextView tvRemark;
    private TextView tvLimitUser;
    private TextView tvStartTime;
    private EditText edSaleNum;
    private TextView tvEndTime;
    private LinearLayout layoutCard;
    private TextView tvCardName;
    private RelativeLayout layoutRemark;
    private RelativeLayout layoutShare;
    private TextView tvShareOption;
    private RelativeLayout layoutSharePoint;
    private MEditText edSharePoint;
    private RelativeLayout layoutShareRate;
    private MEditText edShareRate;
    private RelativeLayout layoutShareCard;
    private TextView tvShareCard;
    private RelativeLayout layoutOpencardSet;
    private TextView tvOpencardSet;
    private RelativeLayout layoutUsableDate;
    private TextView tvUsableDate;

    private EditText edPrice;
    private SwitchCompat switchTop;
    private SwitchCompat switchUp;

    /**
     * Shared edit state. Dialog handlers write some fields directly (card ids, limitIde,
     * openOption, awardStatus, image fields). Other values are read straight from the views at
     * save time.
     */
    ActivityBean goodBean;
    /**
     * Set by initView to ADD or EDIT. It chooses the API name and decides whether productId is
     * sent.
     */
    public int STATU_INDEX = 1;
    public static final int ADD = 1;
    public static final int EDIT = 2;
    private CardNameBean selectCard = new CardNameBean();
    private RelativeLayout layoutLimitUser;
    private PickerWindow payStylePicker;
    /**
     * The list position is stored as limitIde. Picking the second entry stores "1", which setData
     * maps back to the same label.
     */
    List<String> userArr = Arrays.asList("所有用户", "会员", "访客");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_kill_detail);
        // Views are bound first because initView, through setMainImage and setData, writes into
        // them.
        bindView();
        initView();
    }

    private void initView() {
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        // A null extra means add mode; otherwise the passed bean is edited in place.
        goodBean = (ActivityBean) getIntent().getSerializableExtra("detail");
        if (goodBean == null) {
            STATU_INDEX = ADD;
            goodBean = new ActivityBean();
            initTitleAndRightText("新增秒杀活动", "保存");
            setMainImage(DEFAULT_IMAGE_URL);
        } else {
            STATU_INDEX = EDIT;
            initTitleAndRightText("编辑秒杀活动", "保存");
        }
        setData();
    }

    /**
     * 设置主图地址
     */
    private void setMainImage(String url) {
        goodBean.imageUrl = url;
        goodBean.imagePath = "";
        ImageLoaderManager.loadImage(this, goodBean.imageUrl, ivMain);
        // imageUrl must be non-null here, since equals is called on it.
        if (goodBean.imageUrl.equals(DEFAULT_IMAGE_URL)) {
            iv_main_del.setVisibility(View.GONE);
        } else {
            iv_main_del.setVisibility(View.VISIBLE);
        }
    }

    private void bindView() {
        layoutOpencardSet = (RelativeLayout) findViewById(R.id.layout_opencard_set);
        tvOpencardSet = (TextView) findViewById(R.id.tv_opencard_set);

        layoutUsableDate = (RelativeLayout) findViewById(R.id.layout_usable_date);
        tvUsableDate = (TextView) findViewById(R.id.tv_usable_date);

        layoutCard = (LinearLayout) findViewById(R.id.layout_card);
        tvCardName = (TextView) findViewById(R.id.tv_card_name);

        edSaleNum = (EditText) findViewById(R.id.ed_sale_num);
        edSort = (EditText) findViewById(R.id.ed_sort);
        edLimitNum = (EditText) findViewById(R.id.ed_limit_num);
        layoutMainImage = (RelativeLayout) findViewById(R.id.layout_main_image);
        ivMain = (ImageView) findViewById(R.id.iv_main);
        iv_main_del = (ImageView) findViewById(R.id.iv_main_del);
        tvDetailImageCount = (TextView) findViewById(R.id.tv_detail_image_count);
        edProductName = (EditText) findViewById(R.id.ed_product_name);
        switchTop = (SwitchCompat) findViewById(R.id.switch_top);
        edMarketPrice = (EditText) findViewById(R.id.ed_market_price);
        edStockNum = (EditText) findViewById(R.id.ed_stock_num);
        switchUp = (SwitchCompat) findViewById(R.id.switch_up);
        layoutStartTime = (RelativeLayout) findViewById(R.id.layout_start_time);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        layoutEndTime = (RelativeLayout) findViewById(R.id.layout_end_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        edPrice = (EditText) findViewById(R.id.ed_price);
        layoutDetailImage = (RelativeLayout) findViewById(R.id.layout_detail_image);
        layoutLimitUser = (RelativeLayout) findViewById(R.id.layout_limit_user);
        tvLimitUser = (TextView) findViewById(R.id.tv_limit_user);
        layoutRemark = (RelativeLayout) findViewById(R.id.layout_remark);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        layoutShare = (RelativeLayout) findViewById(R.id.layout_share);
        tvShareOption = (TextView) findViewById(R.id.tv_share_option);
        layoutSharePoint = (RelativeLayout) findViewById(R.id.layout_share_point);
        edSharePoint = (MEditText) findViewById(R.id.ed_share_point);
        layoutShareRate = (RelativeLayout) findViewById(R.id.layout_share_rate);
        edShareRate = (MEditText) findViewById(R.id.ed_share_rate);
        layoutShareCard = (RelativeLayout) findViewById(R.id.layout_share_card);
        tvShareCard = (TextView) findViewById(R.id.tv_share_card);


        // Only the share-card flow sets goodBean.awardData.cardId. Any exception from that
        // assignment is logged, and the label still shows the chosen card name.
        layoutShareCard.setOnClickListener(v -> {
            new SelectViperCardDialog(SecondKillDetailActivity.this, true).showDialog()
                    .setOnSelectViperCard(bean -> {
                        tvShareCard.setText(bean.cardName);
                        try {
                            goodBean.awardData.cardId = bean.id;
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
            // The cropped picture comes back in onActivityResult under
            // PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
            pictureSelectorHelper.chooseClipPic(this, 1, 16, 9);
        });
        layoutCard.setOnClickListener(v -> {
            new SelectViperCardDialog(this)
                    .showDialog()
                    .setOnSelectViperCard(bean -> {
                        tvCardName.setText(bean.cardName);
                        // This card id is what the save step checks before sending cardId.
                        goodBean.card.cardId = bean.id;
                    });
        });
        layoutStartTime.setOnClickListener(v -> {
            // The seckill module date for this scope is passed to the time dialog. Only the label
            // text changes, and requestAddOrEditProduct later reads the times from these labels.
            String moduleOverDateByScope = MyApplication.getModuleOverDateByScope("module_seckill");
            TimeSelectDialog.getInstance().showTimeSelectior(this, moduleOverDateByScope, timer -> tvStartTime.setText(timer));
        });

        layoutEndTime.setOnClickListener(v -> {
            String moduleOverDateByScope = MyApplication.getModuleOverDateByScope("module_seckill");

            TimeSelectDialog.getInstance().showTimeSelectior(this, moduleOverDateByScope, timer -> tvEndTime.setText(timer));
        });

        layoutRemark.setOnClickListener(v -> {
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtra("title", "备注");
            intent.putExtra("content", tvRemark.getText().toString());
            // Request code 10 routes the edited text back to tvRemark in onActivityResult.
            pushNextWithResult(intent, 10);
        });
        layoutLimitUser.setOnClickListener(v -> {
            showUserType();
        });
        layoutOpencardSet.setOnClickListener(v -> {
            OpenOptionDialog.showDialog(this, (OpenOptionEnum ooe) -> {
                tvOpencardSet.setText(ooe.getName());
                // The enum index is stored as openOption. The usable-date row is shown only for
                // SPECIAL_TIME, matching the save rule that requires openDate only in that case.
                goodBean.openOption = ooe.getIndex();
                layoutUsableDate.setVisibility(ooe == OpenOptionEnum.SPECIAL_TIME ? View.VISIBLE : View.GONE);
            });
        });
        layoutUsableDate.setOnClickListener(v -> {
            showUsableTimeSelectior();
        });
        iv_main_del.setOnClickListener(v -> {
            // Resetting to the default also clears imagePath and hides the delete icon, so no
            // upload happens on save.
            setMainImage(DEFAULT_IMAGE_URL);
        });
    }

    private void showUserType() {
        // The picker is built once and reused. Each call only reloads the same three entries.
        if (payStylePicker == null) {
            payStylePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {

                @Override
                public void onTextSelected(String text, int index) {
                    // Stored as a string index: "0", "1" or "2".
                    goodBean.limitIde = "" + index;
                    tvLimitUser.setText(text);
                }
            });
        }
        payStylePicker.showData(userArr);
    }

    DatePickDialog useDateDialog;

    private void showUsableTimeSelectior() {
        // The dialog is built lazily on first use and then reused, keeping its settings and
        // callback.
        if (useDateDialog == null) {
            useDateDialog = new DatePickDialog(this);
            //设置上下年分限制
            useDateDialog.setYearLimt(5);
            useDateDialog.setTitle("选择时间");
            //设置类型
            useDateDialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            useDateDialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            useDateDialog.setOnChangeLisener(null);
            useDateDialog.setYearLimt(100);
            // The earliest selectable date comes from DateUtil.getNextDay with offset 0, formatted
            // and then parsed back to a Date.
            useDateDialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd", 0)));
            useDateDialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // Only the label is set; the save step sends this text as openDate.
                    tvUsableDate.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        useDateDialog.show();
    }

    void jumpDetailImage() {
        Intent intent = new Intent(this, ProductDetailImageActivity.class);
        // The current list is handed over, and the edited list comes back under request code 1000.
        intent.putExtra("imageArr", goodBean.productImagesList);
        pushNextWithResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked main image. resultCode is not checked, so an empty or missing selection list
        // simply returns.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result == null || result.size() <= 0) {
                return;
            }
            LocalMedia media = result.get(0);
            String path1 = media.getCompressPath();
            String path2 = media.getRealPath();
            // The compressed file is preferred; the real path is used only when no compressed path
            // exists.
            String imageUrl = TextUtils.isEmpty(path1) ? path2 : path1;
            // Only imagePath changes and imageUrl is kept. A non-empty imagePath makes the save
            // step upload this file first.
            this.goodBean.imagePath = imageUrl;
            ImageLoaderManager.loadImage(this, imageUrl, ivMain);
            iv_main_del.setVisibility(View.VISIBLE);
        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // getStringArrayListExtra returns an ArrayList, so the cast below holds. A null
                // list leaves the count and bean unchanged.
                List<String> resData = data.getStringArrayListExtra("imageUrlArr");
                if (resData != null) {
                    // For example, three returned images show the count text with 3.
                    tvDetailImageCount.setText("共" + resData.size() + "张");
                    goodBean.productImagesList = (ArrayList<String>) resData;
                }
            }
        } else if (requestCode == 10) {
            // A cancelled input screen keeps the old remark.
            if (resultCode == RESULT_OK) {
                String inputStr = data.getStringExtra("inputStr");
                tvRemark.setText(inputStr);
            }
        }
    }

    /**
     * Copies the bean into the views. In add mode this means the fresh bean's defaults, and
     * setMainImage runs again with the default image.
     */
    void setData() {
        // productImagesList must be non-null. An empty list shows the unset text instead of a
        // count.
        if (goodBean.productImagesList.size() == 0) {
            tvDetailImageCount.setText("未设置");
        } else {
            tvDetailImageCount.setText("共" + goodBean.productImagesList.size() + "张");
        }
        tvCardName.setText(goodBean.card.cardName);
        setMainImage(goodBean.imageUrl);
        edProductName.setText(goodBean.productName);
        edSort.setText(goodBean.sort);
        tvRemark.setText(goodBean.productDetail);
        switchTop.setChecked(goodBean.top.equals("1"));
        switchUp.setChecked(goodBean.status.equals("1"));
        edMarketPrice.setText(goodBean.marketPrice);
        edStockNum.setText(goodBean.stockNum);
        tvStartTime.setText(goodBean.sellStartDate);
        tvEndTime.setText(goodBean.sellEndDate);
        edPrice.setText(goodBean.price);
        edLimitNum.setText(goodBean.limitBuyNum);
        edSaleNum.setText(goodBean.sellNum);
        // Maps limitIde back to the userArr labels. "0" and "1" match exactly, and any other
        // value, such as "2", shows the third label.
        if (goodBean.limitIde.equals("0")) {
            tvLimitUser.setText("所有用户");
        } else if (goodBean.limitIde.equals("1")) {
            tvLimitUser.setText("会员");
        } else {
            tvLimitUser.setText("访客");
        }
        /**
         * 开卡选项
         */
        OpenOptionEnum ooe = OpenOptionEnum.valueOfIndex(goodBean.openOption);
        tvOpencardSet.setText(ooe.getName());
        if (ooe == OpenOptionEnum.SPECIAL_TIME) {
            layoutUsableDate.setVisibility(View.VISIBLE);
            tvUsableDate.setText(goodBean.openDate);
        } else {
            layoutUsableDate.setVisibility(View.GONE);
        }
        /**
         * 分销奖励
         */
        if (goodBean.awardStatus.equals("1")) {
            tvShareOption.setText("开启");
            tvShareCard.setText(goodBean.awardCard.cardName);
            edSharePoint.setText(goodBean.awardData.point);
            edShareRate.setText(goodBean.awardData.proportion);
        } else {
            tvShareOption.setText("不开启");
        }
        layoutShareCard.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
        layoutSharePoint.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
        layoutShareRate.setVisibility(!goodBean.awardStatus.equals("1") ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // The save button only starts validation and submission; nothing is saved if a check
        // fails.
        requestAddOrEditProduct();
    }

    private void showShareType() {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this, R.style.AlertDialog);
        normalDialog.setTitle("是否开启分销");
        // Item 0 turns distribution on ("1") and item 1 turns it off ("0"). Row visibility is
        // refreshed the same way as in setData.
        normalDialog.setItems(new String[]{"开启", "不开启"}, (dialog, which) -> {
            tvShareOption.setText(which == 0 ? "开启" : "不开启");
            goodBean.awardStatus = (which == 0) ? "1" : "0";
            layoutShareCard.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
            layoutSharePoint.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
            layoutShareRate.setVisibility(!goodBean.awardStatus.equals("1") ? View.GONE : View.VISIBLE);
        });
        normalDialog.show();
    }

    private void requestAddOrEditProductNext(Map<String, String> parms) {
        // STATU_INDEX picks the add or edit endpoint, and the same params map serves both.
        String apiName = (STATU_INDEX == ADD) ? "place.activeSeckillProductAdd" : "place.activeSeckillProductEdit";

        NetTools.shared().post(this, apiName, parms, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only retCode "200" returns RESULT_OK and closes the screen. Other codes, and
                // failures, leave the user on the form with the entries kept.
                if (response.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows its message and returns before any network
     * call. A main image, name, member card, market price, seckill price, stock, both times and,
     * for SPECIAL_TIME, an open date are required.
     */
    private void requestAddOrEditProduct() {
        Map<String, String> params = new HashMap<>();

        if (StringUtil.isEmpty(goodBean.imageUrl) && StringUtil.isEmpty(goodBean.imagePath)) {
            showMsg("请选择主图");
            return;
        }
        if (STATU_INDEX == EDIT) {
            // productId is sent only when editing, so the edit endpoint knows which product to
            // update.
            params.put("productId", goodBean.id);
        }
        if (StringUtil.isEmpty(edProductName.getText().toString())) {
            showMsg("请输入活动名称");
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
        if (StringUtil.isEmpty(edPrice.getText().toString())) {
            showMsg("请输入秒杀价");
            return;
        }
        params.put("price", edPrice.getText().toString());

        if (StringUtil.isEmpty(edStockNum.getText().toString())) {
            showMsg("请输入库存");
            return;
        }
        params.put("stockNum", edStockNum.getText().toString());

        params.put("top", switchTop.isChecked() ? "1" : "0");
        String status = switchUp.isChecked() ? "1" : "0";
        // When need_brand_bind_pay is set the status is always sent as "0", whatever the switch
        // shows.
        params.put("status", MyApplication.app.need_brand_bind_pay ? "0" : status);

        // The times count as missing while either label still holds the unset placeholder text.
        if (tvStartTime.getText().toString().equals("未设置") || tvEndTime.getText().toString().equals("未设置")) {
            showMsg("请选择时间");
            return;
        }
        params.put("sellStartDate", tvStartTime.getText().toString());
        params.put("sellEndDate", tvEndTime.getText().toString());
        // These optional fields are sent as typed, even when empty.
        params.put("sellNum", edSaleNum.getText().toString());
        params.put("sort", edSort.getText().toString());
        params.put("productDetail", tvRemark.getText().toString());
        params.put("limitIde", goodBean.limitIde);
        params.put("limitBuyNum", edLimitNum.getText().toString());

        /**
         * 开卡选项
         */
        params.put("openOption", goodBean.openOption);
        // openDate is required and sent only for the SPECIAL_TIME option.
        if (goodBean.openOption.equals(OpenOptionEnum.SPECIAL_TIME.getIndex())) {
            if (StringUtil.isEmpty(tvUsableDate.getText().toString())) {
                showMsg("请选择开卡时间");
                return;
            }
            params.put("openDate", tvUsableDate.getText().toString());
        }


        /**
         * 分销奖励
         */
        Map<String, String> awardData = new HashMap<>();
        // awardData is always sent as a JSON object with the point, proportion and cardId keys.
        // When distribution is off all three are empty strings.
        if (goodBean.awardStatus.equals("1")) {
            params.put("awardStatus", "1");
            awardData.put("point", edSharePoint.getText().toString());
            awardData.put("proportion", edShareRate.getText().toString());
            awardData.put("cardId", goodBean.awardData.cardId);

            params.put("awardData", JSON.toJSONString(awardData));
        } else {
            awardData.put("point", "");
            awardData.put("proportion", "");
            awardData.put("cardId", "");
            params.put("awardData", JSON.toJSONString(awardData));

            params.put("awardStatus", "0");
        }

        // Detail images are sent as a JSON array string, and only when the list is not empty.
        if (goodBean.productImagesList.size() > 0) {
            params.put("productImageData", JSONArray.parseArray(JSON.toJSONString(goodBean.productImagesList)).toJSONString());
        }

        //判断是否重新上传主图
        if (!StringUtil.isEmpty(goodBean.imagePath)) {
            Map<String, String> imagesMap = new HashMap<>();
            imagesMap.put("imageUrl", goodBean.imagePath);
            QNImage.shared().uploadImages(SecondKillDetailActivity.this, imagesMap, true, new QNImageHandler() {
                @Override
                public void success(Map<String, String> resp) {
                    // The post waits for the upload callback, so the request always carries the
                    // uploaded image data.
                    params.putAll(resp);
                    requestAddOrEditProductNext(params);
                }
            });
        } else {
            if (StringUtil.isEmpty(goodBean.imageUrl)) {
                showMsg("请选择主图");
                return;
            }
            params.put("imageUrl", goodBean.imageUrl);
            requestAddOrEditProductNext(params);
        }
    }
}
