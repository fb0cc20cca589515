/*
 * Runs the screen that creates or edits a group-buy activity, keeping every edit in one
 * ActivityBean that serves as both the form's source and its draft. onCreate binds the views, then
 * initView picks ADD or EDIT mode from the "detail" extra, and setData copies the bean into the
 * widgets. Row clicks open pickers, dialogs or child screens, and their results are written back
 * into the bean and the labels; child-screen results arrive in onActivityResult, routed by request
 * code. Tapping the save text validates the fields in a fixed order and builds a parameter map. It
 * uploads a locally picked main image first when there is one, then posts to the add or edit
 * endpoint and closes with RESULT_OK once the reply's retCode is "200".
 */
package com.pritatec.mlmanager.module.home.groupon;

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
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.PickerCommonWindow;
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
 * The shared state is goodBean plus the visible label texts; the save path reads both, so a
 * listener that changes one without the other changes what is sent.
 */
public class GrouponDetailActivity extends BaseActivity {
    /**
     * This placeholder image is shown for new activities and after deleting the main image;
     * setMainImage hides the delete icon only when this exact URL is shown, and because it is
     * non-empty it satisfies the main-image check at save time.
     */
    public static String DEFAULT_IMAGE_URL = "http://resp.studio-cdn.example/app/activity/groupon2.jpeg";
    public static final int ADD = 1;
    public static final int EDIT = 2;
    /**
     * Starts as ADD and is always reassigned in initView; EDIT makes the save send productId and
     * post to the edit endpoint instead of the add one.
     */
    public int STATU_INDEX = 1;
    private CardNameBean selectCard = new CardNameBean();
    private EditText edProductName, edMarketPrice, edSort, edLimitNum, edSaleNum, edGrouponCount, edGrouponDay;
    private TextView tvOpencardSet, tvUsableDate, tvStartTime, tvEndTime, tvRemark, tvDetailImageCount, tvCardName;
    private ImageView iv_main_del;
    private ImageView ivMain;
    private RelativeLayout layoutOpencardSet, layoutUsableDate, layoutStartTime, layoutEndTime, layoutRemark,
            layoutMainImage, layoutDetailImage;
    private LinearLayout layoutCard;
    private SwitchCompat switchTop, switchUp;
    private PictureSelectorHelper pictureSelectorHelper;
    private PickerWindow payStylePicker;
    /**
     * The position in this list is the value stored in limitIde and tuanLimitIde, so index 0, 1
     * and 2 are saved as "0", "1" and "2", and setData maps them back to these labels.
     */
    List<String> userArr = Arrays.asList("不限制", "会员", "访客");
    private RelativeLayout layoutLimitUser;
    private TextView tvLimitUser;
    private TextView tvLimitJoin;
    private RelativeLayout layoutLimitJoin, layoutShare, layoutSharePoint, layoutShareRate, layoutShareCard;
    private MEditText edSharePoint;
    private MEditText edShareRate;
    private TextView tvShareOption;
    private TextView tvShareCard;
    private List<CardNameBean> cardNameBeanList;
    /**
     * The single model that the listeners write into, setData reads from, and the save builds its
     * request from; it is never null after initView.
     */
    ActivityBean goodBean;
    private RelativeLayout layoutPlan;
    private TextView tvPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupon_detail);
        // bindView must run first, because initView calls setMainImage and setData, which write to
        // the views found here.
        bindView();
        initView();
    }

    private void initView() {
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        // A missing extra means ADD mode with a fresh bean, so setData later relies on
        // ActivityBean's defaults for its lists and strings.
        goodBean = (ActivityBean) getIntent().getSerializableExtra("detail");
        if (goodBean == null) {
            STATU_INDEX = ADD;
            goodBean = new ActivityBean();
            initTitleAndRightText("新增团购活动", "保存");
            // In ADD mode this sets the default image now, and setData sets it again from
            // goodBean.imageUrl, leaving the same result.
            setMainImage(DEFAULT_IMAGE_URL);
        } else {
            STATU_INDEX = EDIT;
            initTitleAndRightText("编辑团购活动", "保存");
        }
        setData();
    }

    /**
     * Setting a URL clears imagePath, so a local file picked earlier is no longer uploaded at
     * save; for example, tapping delete after picking a photo leaves imagePath "" and the default
     * URL, and the save then sends that URL directly.
     */
    private void setMainImage(String imageUrl) {
        goodBean.imageUrl = imageUrl;
        goodBean.imagePath = "";
        ImageLoaderManager.loadImage(this, goodBean.imageUrl, ivMain);
        if (goodBean.imageUrl.equals(DEFAULT_IMAGE_URL)) {
            iv_main_del.setVisibility(View.GONE);
        } else {
            iv_main_del.setVisibility(View.VISIBLE);
        }
    }

    private void bindView() {

        edGrouponDay = findViewById(R.id.ed_groupon_day);
        edGrouponCount = findViewById(R.id.ed_groupon_count);
        layoutPlan = findViewById(R.id.layout_plan);
        tvPlan = findViewById(R.id.tv_plan);

        layoutOpencardSet = findViewById(R.id.layout_opencard_set);
        tvOpencardSet = findViewById(R.id.tv_opencard_set);
        layoutUsableDate = findViewById(R.id.layout_usable_date);
        tvUsableDate = findViewById(R.id.tv_usable_date);
        layoutCard = findViewById(R.id.layout_card);
        tvCardName = findViewById(R.id.tv_card_name);
        edSaleNum = findViewById(R.id.ed_sale_num);
        edSort = findViewById(R.id.ed_sort);
        edLimitNum = findViewById(R.id.ed_limit_num);
        layoutMainImage = findViewById(R.id.layout_main_image);
        ivMain = findViewById(R.id.iv_main);
        iv_main_del = findViewById(R.id.iv_main_del);
        tvDetailImageCount = findViewById(R.id.tv_detail_image_count);
        edProductName = findViewById(R.id.ed_product_name);
        switchTop = findViewById(R.id.switch_top);
        edMarketPrice = findViewById(R.id.ed_market_price);
        switchUp = findViewById(R.id.switch_up);
        layoutStartTime = findViewById(R.id.layout_start_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        layoutEndTime = findViewById(R.id.layout_end_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        layoutDetailImage = findViewById(R.id.layout_detail_image);
        layoutLimitUser = findViewById(R.id.layout_limit_user);
        tvLimitUser = findViewById(R.id.tv_limit_user);
        layoutLimitJoin = findViewById(R.id.layout_limit_join);
        tvLimitJoin = findViewById(R.id.tv_limit_join);
        layoutRemark = findViewById(R.id.layout_remark);
        tvRemark = findViewById(R.id.tv_remark);
        layoutShare = findViewById(R.id.layout_share);
        tvShareOption = findViewById(R.id.tv_share_option);
        layoutSharePoint = findViewById(R.id.layout_share_point);
        edSharePoint = findViewById(R.id.ed_share_point);
        layoutShareRate = findViewById(R.id.layout_share_rate);
        edShareRate = findViewById(R.id.ed_share_rate);
        layoutShareCard = findViewById(R.id.layout_share_card);
        tvShareCard = findViewById(R.id.tv_share_card);

        // The share-card picker writes its choice into awardData.cardId; if that assignment
        // throws, the exception is only logged and the label still shows the new card, so label
        // and bean can disagree.
        layoutShareCard.setOnClickListener(v -> new SelectViperCardDialog(this, true).showDialog().setOnSelectViperCard(bean -> {
            tvShareCard.setText(bean.cardName);
            try {
                goodBean.awardData.cardId = bean.id;
            } catch (Exception e) {
                LogUtils.d(e.toString());
            }
        }));

        layoutShare.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareType();
                    }
                }
        );

        layoutDetailImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpDetailImage();
                    }
                }
        );

        layoutMainImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picked image comes back in onActivityResult under
                        // PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
                        pictureSelectorHelper.chooseClipPic(GrouponDetailActivity.this, 1, 16, 9);
                    }
                }
        );

        layoutCard.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen card's id goes into goodBean.card.cardId, which the save
                        // requires before it will send anything.
                        new SelectViperCardDialog(GrouponDetailActivity.this).showDialog().setOnSelectViperCard(bean -> {
                            tvCardName.setText(bean.cardName);
                            goodBean.card.cardId = bean.id;
                        });
                    }
                }
        );

        layoutStartTime.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The limit date for the "module_tuan" scope is passed to the time dialog;
                        // the chosen string is written only to the label, and the save later reads
                        // the label text as sellStartDate.
                        String willTime = MyApplication.getModuleOverDateByScope("module_tuan");
                        TimeSelectDialog.getInstance().showTimeSelectior(GrouponDetailActivity.this, willTime, s -> tvStartTime.setText(s));
                    }
                }
        );

        layoutEndTime.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String willTime = MyApplication.getModuleOverDateByScope("module_tuan");
                        // Same flow as the start time, writing into the end-time label that the
                        // save reads as sellEndDate.
                        TimeSelectDialog.getInstance().showTimeSelectior(GrouponDetailActivity.this, willTime, s -> tvEndTime.setText(s));
                    }
                }
        );

        layoutRemark.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GrouponDetailActivity.this, InputActivity.class);
                        intent.putExtra("title", "备注");
                        intent.putExtra("content", tvRemark.getText().toString());
                        // The current remark goes to the input screen, and its reply under request
                        // code 10 returns the edited text as "inputStr".
                        pushNextWithResult(intent, 10);
                    }
                }
        );

        layoutLimitUser.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "1" edits the purchase limit (limitIde); any other value edits the join
                        // limit (tuanLimitIde).
                        showUserType("1");
                    }
                }
        );

        layoutLimitJoin.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showUserType("2");
                    }
                }
        );

        // The chosen option's index is stored in openOption, and the usable-date row appears only
        // for SPECIAL_TIME, matching the only case in which the save demands an open date.
        layoutOpencardSet.setOnClickListener(view -> OpenOptionDialog.showDialog(this, ooe -> {
            tvOpencardSet.setText(ooe.getName());
            goodBean.openOption = ooe.getIndex();
            layoutUsableDate.setVisibility(ooe == OpenOptionEnum.SPECIAL_TIME ? View.VISIBLE : View.GONE);
        }));

        layoutUsableDate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showUsableTimeSelectior();
                    }
                }
        );

        layoutPlan.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpPlanVC();
                    }
                }
        );

        iv_main_del.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting resets to the placeholder and drops any picked local file
                        // through setMainImage.
                        setMainImage(DEFAULT_IMAGE_URL);
                    }
                }
        );
    }

    /**
     * A new picker is created on each call; the chosen index is stored as a decimal string, so
     * picking the third entry stores "2".
     */
    private void showUserType(String isCreater) {
        payStylePicker = null;
        payStylePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
            @Override
            public void onTextSelected(String text, int index) {
                if (isCreater.equals("1")) {
                    goodBean.limitIde = index + "";
                    tvLimitUser.setText(text);
                } else {
                    goodBean.tuanLimitIde = index + "";
                    tvLimitJoin.setText(text);

                }
            }
        });
        payStylePicker.showData(userArr);
    }

    /**
     * Choice 0 sets awardStatus to "1" and shows the share card, points and rate rows; choice 1
     * sets "0" and hides them, the same visibility rule setData applies on load.
     */
    private void showShareType() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog);
        alertDialog.setTitle("是否开启分销");
        alertDialog.setItems(new String[]{"开启", "不开启"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvShareOption.setText(which == 0 ? "开启" : "不开启");
                goodBean.awardStatus = which == 0 ? "1" : "0";
                layoutShareCard.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
                layoutSharePoint.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
                layoutShareRate.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
            }
        });
        alertDialog.show();
    }

    DatePickDialog useDateDialog;

    /**
     * The dialog is built only on first use and then reused, so its settings and its start date of
     * the current day are fixed when it is first opened.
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
            useDateDialog.setYearLimt(100);

            useDateDialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd", 0)));

            useDateDialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // The date is formatted as yyyy-MM-dd into the label, which the save sends as
                    // openDate when the open option is SPECIAL_TIME.
                    tvUsableDate.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        useDateDialog.show();
    }

    /**
     * The current detail-image list goes to the image screen, and its reply under request code
     * 1000 returns the new list as "imageUrlArr".
     */
    void jumpDetailImage() {
        Intent intent = new Intent(this, ProductDetailImageActivity.class);
        intent.putExtra("imageArr", goodBean.productImagesList);
        pushNextWithResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked image prefers the compressed path and falls back to the real path when that is
        // empty; it sets imagePath but leaves imageUrl alone, so the save uploads this file before
        // posting.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> lmList = PictureSelector.obtainSelectorList(data);
            if (lmList != null && lmList.size() > 0) {
                LocalMedia lm = lmList.get(0);
                String ppath = lm.getCompressPath();
                if (TextUtils.isEmpty(ppath)) {
                    ppath = lm.getRealPath();
                }
                goodBean.imagePath = ppath;
                ImageLoaderManager.loadImage(GrouponDetailActivity.this, ppath, ivMain);
                iv_main_del.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The returned list replaces the bean's list entirely, and the label shows the new
            // count, for example three images shows a count of 3.
            ArrayList<String> imageArr = data.getStringArrayListExtra("imageUrlArr");
            if (imageArr != null) {
                tvDetailImageCount.setText("共" + imageArr.size() + "张");
                goodBean.productImagesList = imageArr;
            }
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            String detail = data.getStringExtra("inputStr");
            tvRemark.setText(detail);
        } else if (requestCode == 1009 && resultCode == RESULT_OK) {
            // The plan screen returns its list under "data"; the raw list replaces tuanDataList,
            // which the save requires to be non-empty.
            ArrayList usableList = (ArrayList) data.getSerializableExtra("data");
            if (usableList != null) {
                tvPlan.setText("共" + usableList.size() + "种方案");
                goodBean.tuanDataList = usableList;
            }
        }
    }

    /**
     * Fills every widget from goodBean without null checks, so the bean's lists and string fields
     * must be non-null, including card, awardCard and awardData.
     */
    void setData() {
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
        tvStartTime.setText(goodBean.sellStartDate);
        tvEndTime.setText(goodBean.sellEndDate);
        edLimitNum.setText(goodBean.limitBuyNum);
        edSaleNum.setText(goodBean.sellNum);
        edGrouponCount.setText(goodBean.stockNum);
        edGrouponDay.setText(goodBean.tuanValidDay);
        if (goodBean.tuanDataList.size() == 0) {
            tvPlan.setText("未设置");
        } else {
            tvPlan.setText("已设置" + goodBean.tuanDataList.size() + "种方案");
        }

        // Only "0" and "1" have their own labels; "2", or any other value, shows the third entry
        // of userArr.
        if (goodBean.limitIde.equals("0")) {
            tvLimitUser.setText("不限制");
        } else {
            if (goodBean.limitIde.equals("1")) {
                tvLimitUser.setText("会员");
            } else {
                tvLimitUser.setText("访客");
            }
        }

        if (goodBean.tuanLimitIde.equals("0")) {
            tvLimitJoin.setText("不限制");
        } else {
            if (goodBean.tuanLimitIde.equals("1")) {
                tvLimitJoin.setText("会员");
            } else {
                tvLimitJoin.setText("访客");
            }
        }


        // The stored index is converted back to the enum, and the usable-date row and its text are
        // shown only for SPECIAL_TIME.
        OpenOptionEnum ooe = OpenOptionEnum.valueOfIndex(goodBean.openOption);
        tvOpencardSet.setText(ooe.getName());
        if (ooe == OpenOptionEnum.SPECIAL_TIME) {
            layoutUsableDate.setVisibility(View.VISIBLE);
            tvUsableDate.setText(goodBean.openDate);
        } else {
            layoutUsableDate.setVisibility(View.GONE);
        }

        // The card, points and rate fields are filled only when sharing is on; when it is off they
        // keep their layout defaults and their rows are hidden below.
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
        layoutShareRate.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // The right-hand title text, set to save in initView, starts validation and the request.
        requestAddOrEditProduct();
    }

    void jumpPlanVC() {
        Intent intent = new Intent(this, GrouponDetailPlanActivity.class);
        intent.putExtra("data", goodBean.tuanDataList);
        // The current plan list is passed in, and the edited list comes back under request code
        // 1009.
        pushNextWithResult(intent, 1009);
    }

    private void showShareCardNameSelect() {
        List<CommonBean> list = new ArrayList<>();
        list.add(new CommonBean("不选择", ""));
        for (CardNameBean cardNameBean : cardNameBeanList) {
            list.add(new CommonBean(cardNameBean.cardName, cardNameBean.id));
        }
        PickerCommonWindow.shared().showWindow(this, list, new PickerCommonWindow.OnObjectSelectedListener() {
            @Override
            public void onObjectSelected(CommonBean bean, int indx) {
                tvShareCard.setText(bean.text);
                try {
                    goodBean.awardData.cardId = bean.value;
                } catch (Exception e) {
                    LogUtils.d(e.toString());
                }
            }
        });
    }

    /**
     * Chooses the add or edit endpoint from STATU_INDEX; only a reply whose retCode is the string
     * "200" sets RESULT_OK and leaves the screen, otherwise the screen stays open with its data
     * intact.
     */
    private void requestAddOrEditProductNext(Map params) {
        String urlString = "place.activeTuanProductAdd";
        if (STATU_INDEX == EDIT) {
            urlString = "place.activeTuanProductEdit";
        }
        NetTools.shared().post(this, urlString, params, null,true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject respObj) {
                if (respObj.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String respStr) {

            }
        });

    }

    /**
     * Each required field is checked in turn; the first missing one shows a message and returns
     * before any upload or request, so params is only partly built and then discarded.
     */
    private void requestAddOrEditProduct() {
        final Map params = new HashMap();
        // This first check needs either a remote URL or a local path; after setMainImage or a
        // pick, at least one of them is set.
        if (StringUtil.isEmpty(goodBean.imageUrl) && StringUtil.isEmpty(goodBean.imagePath)) {
            showMsg("请选择主图");
            return;
        }

        if (STATU_INDEX == EDIT) {
            params.put("productId", goodBean.id);
        }

        if (StringUtil.isEmpty(edProductName.getText().toString())) {
            showMsg("请输入活动名称");
            return;
        } else {
            params.put("productName", edProductName.getText().toString());
        }

        // Every request made from this screen sends productType "2".
        params.put("productType", "2");

        if (StringUtil.isEmpty(goodBean.card.cardId)) {
            showMsg("请选择会员卡");
            return;
        } else {
            params.put("cardId", goodBean.card.cardId);
        }

        if (StringUtil.isEmpty(edMarketPrice.getText().toString())) {
            showMsg("请输入市场价");
            return;
        } else {
            params.put("marketPrice", edMarketPrice.getText().toString());
        }

        if (StringUtil.isEmpty(edGrouponDay.getText().toString())) {
            showMsg("请输入成团有效时间");
            return;
        } else {
            params.put("tuanValidDay", edGrouponDay.getText().toString());
        }

        if (StringUtil.isEmpty(edGrouponCount.getText().toString())) {
            showMsg("请输入成团上限");
            return;
        } else {
            params.put("stockNum", edGrouponCount.getText().toString());
        }

        if (goodBean.tuanDataList.size() == 0) {
            showMsg("请设置阶梯价");
            return;
        } else {
            // The plan list is serialized to JSON and parsed back to produce the JSON-array string
            // the request carries.
            params.put("tuanDataList", JSONArray.parseArray(JSON.toJSONString(goodBean.tuanDataList)).toJSONString());
        }

        params.put("top", switchTop.isChecked() ? "1" : "0");
        String statu = switchUp.isChecked() ? "1" : "0";
        // When need_brand_bind_pay is set, status is sent as "0" whatever the switch shows.
        params.put("status", MyApplication.app.need_brand_bind_pay ? "0" : statu);

        // The check compares the label text with the unset placeholder label, so a label holding
        // any other text, empty included, is sent as the date.
        if (tvStartTime.getText().toString().equals("未设置") || tvEndTime.getText().toString().equals("未设置")) {
            showMsg("请选择时间");
            return;
        } else {
            params.put("sellStartDate", tvStartTime.getText().toString());
            params.put("sellEndDate", tvEndTime.getText().toString());
        }

        // Sort, remark and the two limit counts are optional and are sent as their raw text, which
        // may be empty.
        params.put("sort", edSort.getText().toString());
        params.put("productDetail", tvRemark.getText().toString());
        params.put("limitIde", goodBean.limitIde);
        params.put("tuanLimitIde", goodBean.tuanLimitIde);

        params.put("limitBuyNum", edLimitNum.getText().toString());
        params.put("sellNum", edSaleNum.getText().toString());

        params.put("openOption", goodBean.openOption);
        // openDate is required and sent only when openOption equals SPECIAL_TIME's index; for
        // other options no openDate key is added.
        if (goodBean.openOption.equals(OpenOptionEnum.SPECIAL_TIME.getIndex())) {
            if (StringUtil.isEmpty(tvUsableDate.getText().toString())) {
                showMsg("请选择开卡时间");
                return;
            } else {
                params.put("openDate", tvUsableDate.getText().toString());
            }
        }

        // awardData is always sent as a JSON object; with sharing on it carries the entered
        // values, for example point "5", proportion "10" and the chosen card id, and with it off
        // all three are empty strings.
        Map map = new HashMap();
        if (goodBean.awardStatus.equals("1")) {
            params.put("awardStatus", "1");

            map.put("point", edSharePoint.getText().toString());
            map.put("proportion", edShareRate.getText().toString());
            map.put("cardId", goodBean.awardData.cardId);
            params.put("awardData", JSON.toJSONString(map));
        } else {
            map.put("point", "");
            map.put("proportion", "");
            map.put("cardId", "");
            params.put("awardData", JSON.toJSONString(map));
            params.put("awardStatus", "0");

        }

        // The productImageData key is left out when there are no detail images.
        if (goodBean.productImagesList.size() > 0) {
            params.put("productImageData", JSONArray.parseArray(JSON.toJSONString(goodBean.productImagesList)).toJSONString());
        }

        // With a local file, the upload runs first and its returned map is merged into params,
        // overwriting any keys with the same name, before the request is sent from inside the
        // callback; params is final so the callback can capture it.
        if (!StringUtil.isEmpty(goodBean.imagePath)) {
            Map<String, String> param = new HashMap<>();
            param.put("imageUrl", goodBean.imagePath);
            QNImage.shared().uploadImages(this, param, true, new QNImageHandler() {
                @Override
                public void success(Map<String, String> map) {
                    params.putAll(map);
                    requestAddOrEditProductNext(params);
                }
            });
        } else if (StringUtil.isEmpty(goodBean.imageUrl)) {
            showMsg("请选择主图");
            return;
        } else {
            // Without a local file, the existing remote URL, possibly the placeholder, is sent
            // as-is and the request goes out right away.
            params.put("imageUrl", goodBean.imageUrl);
            requestAddOrEditProductNext(params);
        }


    }

}
