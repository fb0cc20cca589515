/*
 * Edits one bargain (cut-price) activity product and submits it as either a new record or an
 * update. initView picks the mode from the "detail" intent extra. If the extra is absent, the mode
 * is ADD with a fresh ActivityBean and the default main image; if present, the mode is EDIT with
 * the passed bean. setData copies the bean into the views. Click handlers, dialogs and
 * onActivityResult then write the user's choices back into goodBean or into views whose text is
 * read at save time, so goodBean is the state they all share. Tapping the right title text runs
 * requestAddOrEditProduct, which validates and gathers the fields, uploads a locally picked main
 * image first when there is one, and posts to the add or edit API, closing with RESULT_OK on a
 * "200" retCode.
 */
package com.pritatec.mlmanager.module.home.cutPrice;

import android.app.Activity;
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
 * Description: 增加/编辑砍价活动
 */
public class CutPriceDetailActivity extends BaseActivity {
    /**
     * Mode values held in STATU_INDEX. requestAddOrEditProductNext compares against ADD to choose
     * the endpoint, and requestAddOrEditProduct adds productId only when the mode is EDIT.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;
    /**
     * Current mode. It starts as ADD and is set again by initView before any save can run.
     */
    public int STATU_INDEX = 1;



    /**
     * ivMain shows the main image. iv_main_del resets it to the default image and is hidden
     * whenever the default is the image shown.
     */
    private ImageView ivMain, iv_main_del;
    private EditText edProductName, edMarketPrice, edStockNum, edPrice, edLimitNum, edSaleNum, edSort;
    private SwitchCompat switchTop, switchUp;
    private LinearLayout layoutCard;
    /**
     * edLeft and edRight hold the start and end of the bargain range. edSharePoint and edShareRate
     * hold the distribution point and proportion, which are sent inside awardData only when
     * distribution is on.
     */
    private MEditText edLeft, edRight, edSharePoint, edShareRate;

    /**
     * Several of these TextViews double as form state because their text is read back at save
     * time. For example, tvStartTime and tvEndTime are compared with the not-set placeholder, and
     * tvRemark becomes productDetail.
     */
    private TextView tvRemark, tvCardName, tvOpencardSet, tvUsableDate, tvDetailImageCount, tvStartTime, tvEndTime, tvLimitUser, tvShareOption, tvShareCard;
    private RelativeLayout layoutRemark, layoutOpencardSet, layoutUsableDate, layoutMainImage, layoutStartTime, layoutEndTime, layoutDetailImage, layoutLimitUser, layoutShare, layoutSharePoint, layoutShareRate, layoutShareCard;

    /**
     * Fallback main image. setMainImage compares against it to decide whether the delete button
     * shows, and deleting a chosen image re-applies it.
     */
    public static String DEFAULT_IMAGE_URL = "http://img.example/app/activity/cutPrice2.jpeg";

    private PictureSelectorHelper pictureSelectorHelper;
    /**
     * The bean being edited, shared by every handler. imageUrl holds a remote image, while
     * imagePath holds a local file that still has to be uploaded on save.
     */
    ActivityBean goodBean;
    private List<CardNameBean> cardNameBeanList;
    private CardNameBean selectCard = new CardNameBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_price_detail);
        // bindView must run before initView, because initView and setData write into the views it
        // looks up.
        bindView();
        initView();
    }

    private void initView() {
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        // The "detail" key carries a Serializable ActivityBean from the caller, and its presence
        // alone selects EDIT mode.
        goodBean = (ActivityBean) getIntent().getSerializableExtra("detail");
        if (goodBean == null) {
            STATU_INDEX = ADD;
            goodBean = new ActivityBean();
            initTitleAndRightText("新增砍价活动", "保存");
            // A new activity starts with the default image, so the delete button stays hidden
            // until another image is picked.
            setMainImage(DEFAULT_IMAGE_URL);

        } else {
            STATU_INDEX = EDIT;
            initTitleAndRightText("编辑砍价活动", "保存");
        }

        // Runs in both modes; for ADD it fills the views from the new bean's field values.
        setData();
    }

    private void setMainImage(String url){
        // Points the bean at a remote image and clears imagePath, so an earlier local pick is
        // dropped and save sends imageUrl instead of uploading a file. With the default URL the
        // delete button is hidden; any other URL shows it.
        goodBean.imageUrl = url;
        ImageLoaderManager.loadImage(this, goodBean.imageUrl, ivMain);
        goodBean.imagePath = "";
        if(goodBean.imageUrl.equals(DEFAULT_IMAGE_URL)){
            iv_main_del.setVisibility(View.GONE);
        }else {
            iv_main_del.setVisibility(View.VISIBLE);
        }
    }

    private void bindView() {
        edLeft = findViewById(R.id.ed_left);
        edRight = findViewById(R.id.ed_right);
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
        edStockNum = findViewById(R.id.ed_stock_num);
        switchUp = findViewById(R.id.switch_up);
        layoutStartTime = findViewById(R.id.layout_start_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        layoutEndTime = findViewById(R.id.layout_end_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        edPrice = findViewById(R.id.ed_price);
        layoutDetailImage = findViewById(R.id.layout_detail_image);
        layoutLimitUser = findViewById(R.id.layout_limit_user);
        tvLimitUser = findViewById(R.id.tv_limit_user);
        layoutRemark = findViewById(R.id.layout_remark);
        tvRemark = findViewById(R.id.tv_remark);

        layoutShare = findViewById(R.id.layout_share);
        tvShareOption = findViewById(R.id.tv_share_option);
        layoutSharePoint = findViewById(R.id.layout_share_point);
        edSharePoint = findViewById(R.id.ed_share_point);
        layoutShareRate = findViewById(R.id.layout_share_rate);
        edShareRate = findViewById(R.id.ed_share_rate);
        layoutShareCard= findViewById(R.id.layout_share_card);
        tvShareCard = findViewById(R.id.tv_share_card);

        layoutShareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Distribution card choice: the name is shown and the id is stored in
                // goodBean.awardData. The catch only logs if writing the id throws, and the name
                // stays displayed either way.
                new SelectViperCardDialog(CutPriceDetailActivity.this, true).showDialog().setOnSelectViperCard(bean -> {
                    tvShareCard.setText(bean.cardName);
                    try {
                        goodBean.awardData.cardId = bean.id;
                    }catch (Exception e){
                        LogUtils.d(e.toString());
                    }

                });
            }
        });

        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog that switches distribution on or off and updates the related
                // rows.
                showShareType();
            }
        });

        layoutDetailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDetailImage();
            }
        });

        layoutMainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked picture comes back to onActivityResult under
                // PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
                pictureSelectorHelper.chooseClipPic(CutPriceDetailActivity.this, 1, 16, 9);
            }
        });

        layoutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activity card choice: the name is shown and the id is stored in
                // goodBean.card.cardId, which save requires to be non-empty.
                new SelectViperCardDialog(CutPriceDetailActivity.this).showDialog().setOnSelectViperCard(bean -> {
                    tvCardName.setText(bean.cardName);
                    goodBean.card.cardId = bean.id;
                });
            }
        });

        layoutStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MyApplication supplies the default time for the module_bargain scope. The chosen
                // string goes only into tvStartTime and is read back from there at save time.
                String defaultTime = MyApplication.getModuleOverDateByScope("module_bargain");
                TimeSelectDialog.getInstance().showTimeSelectior(CutPriceDetailActivity.this, defaultTime, s -> tvStartTime.setText(s));
            }
        });

        layoutEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same default as the start time; the result lands only in tvEndTime.
                String defaultTime = MyApplication.getModuleOverDateByScope("module_bargain");
                TimeSelectDialog.getInstance().showTimeSelectior(CutPriceDetailActivity.this, defaultTime, s -> tvEndTime.setText(s));
            }
        });
        layoutRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 10 matches the onActivityResult branch that copies inputStr back
                // into tvRemark. The current remark is passed so editing starts from the existing
                // text.
                Intent intent = new Intent(CutPriceDetailActivity.this, InputActivity.class);
                intent.putExtra("title", "备注");
                intent.putExtra("content", tvRemark.getText().toString());
                pushNextWithResult(intent, 10);
            }
        });
        layoutLimitUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserType();
            }
        });

        layoutOpencardSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenOptionDialog.showDialog(CutPriceDetailActivity.this, ooe -> {
                    tvOpencardSet.setText(ooe.getName());
                    // The option index is stored in goodBean.openOption. The usable-date row is
                    // shown only for SPECIAL_TIME, the one option for which save requires an open
                    // date.
                    goodBean.openOption = ooe.getIndex();
                    layoutUsableDate.setVisibility(ooe == OpenOptionEnum.SPECIAL_TIME ? View.VISIBLE : View.GONE);
                });
            }
        });

        layoutUsableDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUsableTimeSelectior();
            }
        });

        iv_main_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting reverts to the default image rather than leaving none, and it also
                // clears any local pick held in imagePath.
                setMainImage(DEFAULT_IMAGE_URL);
            }
        });
    }

    private void showShareType(){
        // Two-item dialog: index 0 turns distribution on and stores awardStatus "1", while index 1
        // stores "0". The card, point and rate rows follow the same flag, matching what setData
        // does on load.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.AlertDialog);
        alertDialogBuilder.setTitle("是否开启分销");
        final String[] payStyleStr = {"开启","不开启"};

        alertDialogBuilder.setItems(payStyleStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvShareOption.setText(which == 0 ? "开启":"不开启");
                goodBean.awardStatus =  (which == 0 ? "1":"0");
                layoutShareCard.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
                layoutSharePoint.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
                layoutShareRate.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Order matters here. showUserType stores the picked position as limitIde, so 0, 1 and 2 map
     * to these labels the same way setData maps them back.
     */
    List<String> userArr = Arrays.asList("所有用户", "会员", "访客");
    private PickerWindow payStylePicker;

    private void showUserType() {
        // The picker is built once and reused, so its listener keeps writing into the same
        // goodBean.
        if (payStylePicker == null) {
            payStylePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String str, int index) {
                    // The position is stored as a string; for example, picking the third label
                    // stores "2".
                    goodBean.limitIde = index + "";
                    tvLimitUser.setText(str);
                }
            });
        }
        payStylePicker.showData(userArr);
    }

    DatePickDialog useDateDialog;

    private void showUsableTimeSelectior() {
        // The date dialog is built on first use only, and later calls reopen the same instance.
        if (useDateDialog == null) {
            useDateDialog = new DatePickDialog(this);
            //设置上下年分限制
            useDateDialog.setYearLimt(5);
            //设置标题
            useDateDialog.setTitle("选择时间");
            //设置类型
            useDateDialog.setType(DateType.TYPE_YMD);
            //消息格式
            useDateDialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            useDateDialog.setOnChangeLisener(null);
            useDateDialog.setYearLimt(100);
            // The earliest selectable date is built by DateUtil from a zero-day offset in
            // yyyy-MM-dd form and then parsed back into a Date.
            useDateDialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd", 0)));
            //设置点击确定按钮回调
            useDateDialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // Only the view is updated here; save reads the date back from tvUsableDate as
                    // openDate.
                    tvUsableDate.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        useDateDialog.show();
    }

    void jumpDetailImage() {
        Intent intent = new Intent(CutPriceDetailActivity.this, ProductDetailImageActivity.class);
        // Passes the current detail image list. The edited list returns under request code 1000 as
        // imageUrlArr.
        intent.putExtra("imageArr", goodBean.productImagesList);
        pushNextWithResult(intent, 1000);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                // Prefers the compressed file and falls back to the real path when there is no
                // compressed path.
                String path = localMedia.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = localMedia.getRealPath();
                }
                // imageUrl is left unchanged. A non-empty imagePath is what makes save upload this
                // file before posting.
                goodBean.imagePath = path;
                ImageLoaderManager.loadImage(this, path, ivMain);
                iv_main_del.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // A null list leaves both the count and the bean untouched, while an empty list
                // shows a count of zero.
                ArrayList<String> productImagesArr = data.getStringArrayListExtra("imageUrlArr");
                if (productImagesArr != null) {
                    tvDetailImageCount.setText("共" + productImagesArr.size() + "张");
                    goodBean.productImagesList = productImagesArr;
                }
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String inputStr = data.getStringExtra("inputStr");
            tvRemark.setText(inputStr);
        }
    }

    void setData() {
        // Shows the not-set placeholder when there are no images; otherwise it shows a count, for
        // example 3 images shown as a count of 3.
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
        // For top and status, "1" means on and any other value leaves the switch off.
        switchTop.setChecked(goodBean.top.equals("1"));
        switchUp.setChecked(goodBean.status.equals("1"));
        edMarketPrice.setText(goodBean.marketPrice);
        edStockNum.setText(goodBean.stockNum);
        tvStartTime.setText(goodBean.sellStartDate);
        tvEndTime.setText(goodBean.sellEndDate);

        edPrice.setText(goodBean.price);
        edLeft.setText(goodBean.bargainRangeStart);
        edRight.setText(goodBean.bargainRangeEnd);
        edLimitNum.setText(goodBean.limitBuyNum);
        edSaleNum.setText(goodBean.sellNum);

        // limitIde "0" and "1" get their own labels; every other value, including "2", shows the
        // visitor label.
        if (goodBean.limitIde.equals("0")) {
            tvLimitUser.setText("所有用户");
        } else if (goodBean.limitIde.equals("1")) {
            tvLimitUser.setText("会员");
        } else {
            tvLimitUser.setText("访客");
        }

        // The stored index string is turned back into an enum to get its display name. The
        // usable-date row and its text appear only for SPECIAL_TIME.
        OpenOptionEnum ooe = OpenOptionEnum.valueOfIndex(goodBean.openOption);
        tvOpencardSet.setText(ooe.getName());
        if (ooe == OpenOptionEnum.SPECIAL_TIME) {
            layoutUsableDate.setVisibility(View.VISIBLE);
            tvUsableDate.setText(goodBean.openDate);
        } else {
            layoutUsableDate.setVisibility(View.GONE);
        }

        // The card name, point and proportion are filled only when distribution is on. Otherwise
        // the rows are hidden by the visibility calls below.
        if(goodBean.awardStatus.equals("1")){
            tvShareOption.setText("开启");
            tvShareCard.setText(goodBean.awardCard.cardName);
            edSharePoint.setText(goodBean.awardData.point);
            edShareRate.setText(goodBean.awardData.proportion);
        }else {
            tvShareOption.setText("不开启");

        }

        layoutShareCard.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
        layoutSharePoint.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
        layoutShareRate.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        // The right title text acts as the save button, and validation and submission start here.
        requestAddOrEditProduct();
    }

    private void requestAddOrEditProductNext(Map map) {
        // The mode selects the endpoint while the same params map serves both, with productId
        // present only for edits.
        String api = STATU_INDEX == ADD ? "place.activeBargainProductAdd" : "place.activeBargainProductEdit";
        NetTools.shared().post(CutPriceDetailActivity.this, api, map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only retCode "200" sets RESULT_OK and closes the screen; any other code leaves
                // the form open with its contents intact.
                if (response.getString("retCode").equals("200")) {
                    setResult(Activity.RESULT_OK);
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    private void requestAddOrEditProduct() {

        Map<String, String> params = new HashMap<>();
        // First main-image check: either a remote URL or a local path must be present. Each check
        // below likewise shows a message and returns before anything is sent.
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
        }
        params.put("productName", edProductName.getText().toString());
        // productType is set to "2" for every product saved from this screen.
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
            showMsg("请输入最低售价");
            return;
        }
        params.put("price", edPrice.getText().toString());
        // Both range ends must be non-empty before they are parsed below.
        if (StringUtil.isEmpty(edLeft.getText().toString()) || StringUtil.isEmpty(edRight.getText().toString())) {
            showMsg("请输入砍价区间");
            return;
        }
        // Equal bounds pass and only start > end is rejected. Text that is not a number is
        // treated as a missing range.
        try {
            if (Double.parseDouble(edLeft.getText().toString()) > Double.parseDouble(edRight.getText().toString())) {
                showMsg("砍价区间需起始值<结束值");
                return;
            }
        } catch (NumberFormatException e) {
            showMsg("请输入砍价区间");
            return;
        }
        params.put("bargainRangeStart", edLeft.getText().toString());
        params.put("bargainRangeEnd", edRight.getText().toString());


        if (StringUtil.isEmpty(edStockNum.getText().toString())) {
            showMsg("请输入库存");
            return;
        }
        params.put("stockNum", edStockNum.getText().toString());

        params.put("top", switchTop.isChecked() ? "1" : "0");
        String statusStr = (switchUp.isChecked()?"1":"0");
        // When MyApplication.app.need_brand_bind_pay is set, status is sent as "0" whatever the
        // switch shows.
        params.put("status", MyApplication.app.need_brand_bind_pay ? "0":statusStr);


        // Only the placeholder text counts as unset here; any other text is sent as the date as it
        // stands.
        if (tvStartTime.getText().toString().equals("未设置") || tvEndTime.getText().toString().equals("未设置")) {
            showMsg("请选择时间");
            return;
        }


        params.put("sellStartDate", tvStartTime.getText().toString());
        params.put("sellEndDate", tvEndTime.getText().toString());
        // Sale count, sort, limit count and remark have no check and are sent even when empty.
        params.put("sellNum", edSaleNum.getText().toString());
        params.put("sort", edSort.getText().toString());
        params.put("productDetail", tvRemark.getText().toString());
        params.put("limitIde", goodBean.limitIde);
        params.put("limitBuyNum", edLimitNum.getText().toString());
        params.put("openOption", goodBean.openOption);
        // An open date is required only when openOption equals the SPECIAL_TIME index; for other
        // options no openDate key is sent.
        if (goodBean.openOption.equals(OpenOptionEnum.SPECIAL_TIME.getIndex())) {
            if (StringUtil.isEmpty(tvUsableDate.getText().toString())) {
                showMsg("请选择开卡时间");
                return;
            }
            params.put("openDate", tvUsableDate.getText().toString());
        }
        // awardData is sent as a JSON string in both branches. When distribution is off, point,
        // proportion and cardId are all empty strings, and awardStatus is "0".
        Map<String, Object> awardData_map = new HashMap<>();
        if(goodBean.awardStatus.equals("1")){
            params.put("awardStatus", "1");

            awardData_map.put("point",edSharePoint.getText().toString());
            awardData_map.put("proportion",edShareRate.getText().toString());
            awardData_map.put("cardId",goodBean.awardData.cardId);
            params.put("awardData", JSON.toJSONString(awardData_map));
        }else {
            awardData_map.put("point","");
            awardData_map.put("proportion","");
            awardData_map.put("cardId","");
            params.put("awardData", JSON.toJSONString(awardData_map));
            params.put("awardStatus", "0");
        }
        if (goodBean.productImagesList.size() > 0) {
            // The image list is serialized, re-parsed into a JSONArray and serialized again, which
            // gives a JSON array string of the entries. The key is omitted when the list is empty.
            params.put("productImageData", JSONArray.parseArray(JSON.toJSONString(goodBean.productImagesList)).toJSONString());
        }

        // A local pick takes precedence: it is uploaded under the key imageUrl, and the map
        // returned to the handler is merged into params. The request is posted only from that
        // success callback.
        if (!StringUtil.isEmpty(goodBean.imagePath)) {
            Map<String, String> localImgMap = new HashMap<>();
            localImgMap.put("imageUrl", goodBean.imagePath);
            QNImage.shared().uploadImages(CutPriceDetailActivity.this, localImgMap, true, new QNImageHandler() {
                @Override
                public void success(Map<String, String> imageMap) {
                    params.putAll(imageMap);
                    requestAddOrEditProductNext(params);
                }
            });
        } else {
            // Second check, since this path can send only the remote imageUrl.
            if(StringUtil.isEmpty(goodBean.imageUrl)){
                showMsg("请选择主图");
                return;
            }
            params.put("imageUrl", goodBean.imageUrl);
            requestAddOrEditProductNext(params);
        }
    }

}
