/*
 * Lets a shop manager create a new product or edit an existing one on a single form, then submits
 * it to the server. onCreate binds the views and wires their listeners; initView picks add or edit
 * mode from whether a serialized GoodBean extra is present; setData then copies that bean into the
 * form and decides which rows show. Pickers and dialogs update both the form and the shared
 * goodBean, and the detail-image and SKU screens return their results through onActivityResult.
 * The title bar's save action validates the form, uploads a newly picked main image if there is
 * one, and posts the add or edit request.
 */
package com.pritatec.mlmanager.module.superShop.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.base.ProductSkuBean;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.dialog.SelectViperCardDialog;
import com.pritatec.mlmanager.dialog.TimeSelectDialog;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the product being edited in goodBean and the chosen SKUs in productSkuList. These two
 * fields, plus the texts of the limit-type and convert-type rows, are what the save path reads
 * back.
 */
public class ProductDetailActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // bindView must run before initView, because initView hides the date rows and setData
        // writes into every bound view.
        bindView();
        initView();
    }

    /**
     * Mode values compared against STATU_INDEX. ADD selects the placeShop.addProduct call and
     * leaves out productId; EDIT selects placeShop.editProduct and sends productId.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;
    /**
     * Starts as ADD and is set again by initView before setData or the save path reads it.
     */
    public int STATU_INDEX = 1;

    private void initView() {
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        // A non-null "detail" extra means edit mode with that bean's values; without it a fresh
        // GoodBean is created and shown with its own defaults.
        goodBean = (GoodBean) getIntent().getSerializableExtra("detail");
        if (goodBean == null) {
            STATU_INDEX = 1;
            goodBean = new GoodBean();
            // New products start with both sale-date rows hidden; setData may show them again, for
            // example for a non-VIP shop.
            layoutStartTime.setVisibility(View.GONE);
            layoutEndTime.setVisibility(View.GONE);
            initTitleAndRightText("新增商品", "保存");
        } else {
            STATU_INDEX = 2;
            initTitleAndRightText("编辑商品", "保存");
        }
        // Runs only after the mode is decided, since setData branches on STATU_INDEX.
        setData();

    }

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
    private PictureSelectorHelper pictureSelectorHelper;
    private RelativeLayout layoutSku;
    private TextView tvSku;
    private List<CardNameBean> cardNameBeanList;

    private void bindView() {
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
        switchTop = (SwitchCompat) findViewById(R.id.switch_top);
        edMarketPrice = (EditText) findViewById(R.id.ed_market_price);
        edStockNum = (EditText) findViewById(R.id.ed_stock_num);
        switchUp = (SwitchCompat) findViewById(R.id.switch_up);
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
        layoutSku = findViewById(R.id.layout_sku);
        tvSku = findViewById(R.id.tv_sku);

        // Picking a card shows its name and stores its id in goodBean.awardData, which the save
        // request sends as cardId. An exception from that assignment is only logged, and the name
        // stays shown.
        layoutShareCard.setOnClickListener(view -> {
            SelectViperCardDialog selectViperCardDialog = new SelectViperCardDialog(ProductDetailActivity.this, true);
            selectViperCardDialog.showDialog().setOnSelectViperCard(cardNameBean -> {
                tvShareCard.setText(cardNameBean.cardName);
                try {
                    goodBean.awardData.cardId = cardNameBean.id;
                } catch (Exception e) {
                    LogUtils.d(e.toString());
                }
            });
        });

        layoutShare.setOnClickListener(view -> showShareType());
        layoutDetailImage.setOnClickListener(view -> jumpDetailImage());
        layoutMainImage.setOnClickListener(view -> {

            // Starts the image picker. Its result comes back in onActivityResult under
            // PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
            pictureSelectorHelper.chooseClipPic(this, 1, 1, 1);

        });
        layoutConvertType.setOnClickListener(view -> showConvertTypeSelect());
        layoutStartTime.setOnClickListener(view -> {
            // Both date pickers cap the choosable date at the value MyApplication returns for the
            // "module_shop" scope. The chosen text goes straight into the row and is sent as-is on
            // save.
            String maxDate = MyApplication.getModuleOverDateByScope("module_shop");

            TimeSelectDialog.getInstance().showTimeSelectior(this, maxDate, text -> {
                tvStartTime.setText(text);
            });
        });
        layoutEndTime.setOnClickListener(view -> {
            String maxDate = MyApplication.getModuleOverDateByScope("module_shop");

            TimeSelectDialog.getInstance().showTimeSelectior(this, maxDate, text -> {
                tvEndTime.setText(text);
            });
        });
        layoutLimitType.setOnClickListener(view -> showLimitTypeSelect());

        layoutSku.setOnClickListener(view -> {

            // Passes the current SKU list, which can still be null, and expects the edited list
            // back under request code 1001.
            Intent intent = new Intent(this, SetProductStackActivity.class);
            intent.putExtra("skuList", productSkuList);
            pushNextWithResult(intent, 1001);

        });

    }

    private void showShareType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setTitle("是否开启分销");

        final String[] cities = {"开启", "不开启"};
        // Index 0 turns distribution on and maps to awardStatus "1"; index 1 maps to "0". The
        // card, point and rate rows are shown or hidden to follow that value.
        builder.setItems(cities, (dialog, which) -> {
            tvShareOption.setText(which == 0 ? "开启" : "不开启");
            goodBean.awardStatus = which == 0 ? "1" : "0";
            layoutShareCard.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
            layoutSharePoint.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
            layoutShareRate.setVisibility(!goodBean.awardStatus.equals("1") ? View.GONE : View.VISIBLE);
            // The card row shows a placeholder until a card id exists; once one does, it shows the
            // name held in goodBean.awardCard.
            if (StringUtil.isEmpty(goodBean.awardData.cardId)) {
                tvShareCard.setText("非必选");
            } else {
                tvShareCard.setText(goodBean.awardCard.cardName);
            }
        });
        builder.show();
    }

    private PickerWindow limitTypePicker;

    private void showLimitTypeSelect() {
        // The picker and its two options are created only once. The options are added inside the
        // null check, so reopening the picker does not add them twice.
        if (limitTypePicker == null) {
            limitTypePicker = new PickerWindow(this, (text, pos) -> {
                tvLimitType.setText(text);
                // Choosing "不限制" hides both date rows. On save, that label makes the dates go out
                // as empty strings.
                layoutStartTime.setVisibility(text.equals("不限制") ? View.GONE : View.VISIBLE);
                layoutEndTime.setVisibility(!text.equals("不限制") ? View.VISIBLE : View.GONE);
            });
            limitTypeArray.add("限制");
            limitTypeArray.add("不限制");


        }
        limitTypePicker.showData(limitTypeArray);
    }

    private PickerWindow ConvertTypePicker;
    ArrayList<String> limitTypeArray = new ArrayList<String>();
    ArrayList<String> convertTypeArray = new ArrayList<String>();

    private void showConvertTypeSelect() {
        if (ConvertTypePicker == null) {
            // Created once, like the limit picker. "组合兑换" shows both the price and points rows,
            // "积分兑换" hides the price row, and "钱兑换" hides the points row. The selected text later
            // decides which fields requestAddOrEditProduct checks and sends.
            ConvertTypePicker = new PickerWindow(this, (text, pos) -> {
                tvConvertType.setText(text);
                layoutPrice.setVisibility(text.equals("积分兑换") ? View.GONE : View.VISIBLE);
                layoutPoint.setVisibility(!text.equals("钱兑换") ? View.VISIBLE : View.GONE);
            });
            convertTypeArray.add("组合兑换");
            convertTypeArray.add("积分兑换");
            convertTypeArray.add("钱兑换");


        }
        ConvertTypePicker.showData(convertTypeArray);
    }

    void jumpDetailImage() {
        // Hands over the current detail image list and expects the edited list of urls back under
        // request code 1000.
        Intent intent = new Intent(this, ProductDetailImageActivity.class);
        intent.putExtra("imageArr", goodBean.productImagesList);
        pushNextWithResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch does not check resultCode. When no media comes back, the main image is left
        // unchanged.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> localMedias = PictureSelector.obtainSelectorList(data);
            if (localMedias != null && localMedias.size() > 0) {
                LocalMedia localMedia = localMedias.get(0);
                // Prefers the compressed file and falls back to the real path when there is no
                // compressed one.
                String mediaPath = localMedia.getCompressPath();
                if (TextUtils.isEmpty(mediaPath)) {
                    mediaPath = localMedia.getRealPath();
                }
                // Stores a local path, not a url. A non-empty imagePath makes the save path upload
                // this file before submitting.
                goodBean.imagePath = mediaPath;
                ImageLoaderManager.loadImage(ProductDetailActivity.this, mediaPath, ivMain);

            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The returned list replaces both the bean's list and the count label; for example,
            // three urls show "共3张".
            ArrayList<String> arr = data.getStringArrayListExtra("imageUrlArr");
            if (arr != null) {
                tvDetailImageCount.setText("共" + arr.size() + "张");
                goodBean.productImagesList = arr;
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            // setSkuListStr ignores an empty list, so getting back an empty list keeps the earlier
            // SKUs.
            ArrayList<ProductSkuBean> skuList = (ArrayList<ProductSkuBean>) data.getSerializableExtra("skuList");
            setSkuListStr(skuList);
        }


    }

    GoodBean goodBean;
    private ArrayList<ProductSkuBean> productSkuList;

    /**
     * Only a non-empty list replaces productSkuList and the label; for example, two entries show
     * "已设置2种商品规格". A null or empty list leaves both as they were.
     */
    private void setSkuListStr(ArrayList<ProductSkuBean> skuList) {
        if (ObjectUtils.isNotEmpty(skuList)) {
            this.productSkuList = skuList;
            tvSku.setText("已设置" + productSkuList.size() + "种商品规格");
        }

    }

    /**
     * Copies goodBean into the form. It then works out which limit, price, point and share rows
     * are visible from the bean's values and the current mode.
     */
    void setData() {
        if (goodBean.productImagesList.size() == 0) {
            tvDetailImageCount.setText("未设置");
        } else {
            tvDetailImageCount.setText("共" + goodBean.productImagesList.size() + "张");
        }
        ImageLoaderManager.loadImage(this, goodBean.imageUrl, ivMain);
        edProductName.setText(goodBean.productName);
        edSort.setText(goodBean.sort);
        edRemark.setText(goodBean.productDetail);
        switchTop.setChecked(goodBean.top.equals("1"));
        switchUp.setChecked(goodBean.status.equals("1"));
        edMarketPrice.setText(goodBean.marketPrice);
        edStockNum.setText(goodBean.stockNum);

        // For a non-VIP shop, in both modes, the limit picker row is hidden, the label is fixed to
        // "限制" and both date rows are shown. For a VIP shop the picker row stays as laid out, and
        // a new product starts at "不限制".
        if (STATU_INDEX == ADD) {
            if (!MyApplication.isVipShop()) {
                layoutLimitType.setVisibility(View.GONE);
                tvLimitType.setText("限制");
                layoutStartTime.setVisibility(View.VISIBLE);
                layoutEndTime.setVisibility(View.VISIBLE);
            } else {
                tvLimitType.setText("不限制");
                layoutStartTime.setVisibility(View.GONE);
                layoutEndTime.setVisibility(View.GONE);
            }
        } else if (STATU_INDEX == EDIT) {
            if (!MyApplication.isVipShop()) {
                layoutLimitType.setVisibility(View.GONE);
                tvLimitType.setText("限制");
                layoutStartTime.setVisibility(View.VISIBLE);
                layoutEndTime.setVisibility(View.VISIBLE);
            } else {
                // In edit mode a VIP product counts as unlimited only when both dates are empty.
                // If either date is set, both rows show with their stored values.
                if (StringUtil.isEmpty(goodBean.sellStartDate) && StringUtil.isEmpty(goodBean.sellEndDate)) {
                    tvLimitType.setText("不限制");
                    layoutStartTime.setVisibility(View.GONE);
                    layoutEndTime.setVisibility(View.GONE);
                } else {
                    tvLimitType.setText("限制");
                    layoutStartTime.setVisibility(View.VISIBLE);
                    layoutEndTime.setVisibility(View.VISIBLE);
                    tvStartTime.setText(goodBean.sellStartDate);
                    tvEndTime.setText(goodBean.sellEndDate);

                }
            }
        }
        // Both rows are shown first, and one may be hidden below depending on the convert type.
        layoutPoint.setVisibility(View.VISIBLE);
        layoutPrice.setVisibility(View.VISIBLE);
        edPoint.setText(goodBean.sellPoints);
        edPrice.setText(goodBean.price);
        edLimitNum.setText(goodBean.limitBuyNum);


        // The convert type comes from the stored values. Points 100 with price 0 gives "积分兑换";
        // both positive gives "组合兑换"; only price positive gives "钱兑换". When both are zero, the
        // label keeps whatever text it already had.
        double points = StringUtil.priceStringToDouble(goodBean.sellPoints);
        double price = StringUtil.priceStringToDouble(goodBean.price);

        if (points > 0 && price > 0) {
            tvConvertType.setText("组合兑换");
        } else if (points > 0) {
            tvConvertType.setText("积分兑换");
        } else if (price > 0) {
            tvConvertType.setText("钱兑换");
        }

        // If the label is "积分兑换", the price row is hidden. Any other label besides "组合兑换" hides
        // the points row, so "钱兑换" shows only the price row.
        if (!tvConvertType.getText().toString().equals("组合兑换")) {
            if (tvConvertType.getText().toString().equals("积分兑换")) {
                layoutPrice.setVisibility(View.GONE);
            } else {
                layoutPoint.setVisibility(View.GONE);
            }
        }

        // Share values are loaded into the form only when distribution is on. With it off, the
        // save path sends empty award values no matter what those fields hold.
        if (goodBean.awardStatus.equals("1")) {
            tvShareOption.setText("开启");

            if (StringUtil.isEmpty(goodBean.awardData.cardId)) {
                tvShareCard.setText("非必选");
            } else {
                tvShareCard.setText(goodBean.awardCard.cardName);
            }
            edSharePoint.setText(goodBean.awardData.point);
            edShareRate.setText(goodBean.awardData.proportion);

        } else {
            tvShareOption.setText("不开启");
        }

        layoutShareCard.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
        layoutSharePoint.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
        layoutShareRate.setVisibility(goodBean.awardStatus.equals("1") ? View.VISIBLE : View.GONE);
        // The bean's attrList seeds productSkuList, so an edited product sends its SKUs again even
        // if the SKU screen is never opened.
        setSkuListStr(goodBean.attrList);
    }

    @Override
    protected void onRightTextClick(View rightTextView) {
        super.onRightTextClick(rightTextView);
        // The title bar's right text, set to "保存" in initView, triggers validation and submission.
        requestAddOrEditProduct();
    }

    private void requestAddOrEditProductNext(Map<String, String> params) {
        // Picks the add or edit endpoint from STATU_INDEX. Only a retCode of "200" sets RESULT_OK
        // and closes the screen; any other reply leaves the form open.
        String url = STATU_INDEX == ADD ? "placeShop.addProduct" : "placeShop.editProduct";
        NetTools.shared().post(ProductDetailActivity.this, url, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                String retCode = object.getString("retCode");
                if (retCode.equals("200")) {
                    setResult(RESULT_OK);
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }


        });
    }

    /**
     * 上传图片，并提交信息
     */
    private void requestAddOrEditProduct() {
        // Fields are checked in form order. At the first failure a message is shown and the method
        // returns without sending anything.
        Map<String, String> params = new HashMap<>();

        // SKUs are sent as a JSON array string under attrData, and only when the list is
        // non-empty.
        if (ObjectUtils.isNotEmpty(productSkuList)) {
            params.put("attrData", JSON.toJSONString(productSkuList));

        }

        // A main image is required before any other check: either an existing url or a newly
        // picked local path.
        if (!StringUtil.isEmpty(goodBean.imageUrl) || !StringUtil.isEmpty(goodBean.imagePath)) {
            if (STATU_INDEX != ADD) {
                // productId is sent only when editing, so the server can tell which product to
                // update.
                params.put("productId", goodBean.id);
            }

            if (StringUtil.isEmpty(edProductName.getText().toString())) {
                showMsg("请输入商品名称");
                return;
            }
            params.put("productName", edProductName.getText().toString());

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
            String status = switchUp.isChecked() ? "1" : "0";
            // When the app flags need_brand_bind_pay, the product is sent as off-shelf ("0")
            // whatever the switch says.
            params.put("status", MyApplication.app.need_brand_bind_pay ? "0" : status);

            // Dates are sent only under "限制"; otherwise both keys go out as empty strings. In edit
            // mode, setData reads that back as "不限制" for a VIP shop.
            if (tvLimitType.getText().toString().equals("限制")) {
                params.put("sellStartDate", tvStartTime.getText().toString());
                params.put("sellEndDate", tvEndTime.getText().toString());

            } else {
                params.put("sellStartDate", "");
                params.put("sellEndDate", "");
            }
            String priceStr = edPrice.getText().toString();
            String pointStr = edPoint.getText().toString();

            // Both texts are parsed even if their rows are hidden. Only the values the convert
            // type needs are checked and sent, and the other one goes out empty.
            double price = StringUtil.priceStringToDouble(priceStr);
            double point = StringUtil.priceStringToDouble(pointStr);
            if (tvConvertType.getText().toString().equals("组合兑换")) {


                // Price must be at least 0.01, so "0.005" is rejected, while points only need to
                // be above zero.
                if (price < 0.01) {
                    showMsg("请输入正确的售价");
                    return;
                }
                if (point <= 0) {
                    showMsg("请输入正确的兑换积分");
                    return;
                }
                params.put("price", edPrice.getText().toString());
                params.put("sellPoints", edPoint.getText().toString());
            } else if (tvConvertType.getText().toString().equals("积分兑换")) {


                if (point <= 0) {
                    showMsg("请输入正确的兑换积分");
                    return;
                }
                params.put("price", "");
                params.put("sellPoints", edPoint.getText().toString());
            } else {

                // Any other label, including "钱兑换", is handled as money only: the price is checked
                // and sellPoints is sent empty.
                if (price < 0.01) {
                    showMsg("请输入正确的售价");
                    return;
                }
                params.put("price", edPrice.getText().toString());
                params.put("sellPoints", "");
            }
            params.put("sort", edSort.getText().toString());
            params.put("productDetail", edRemark.getText().toString());
            params.put("limitBuyNum", edLimitNum.getText().toString());

            // awardData is sent as a JSON object with point, proportion and cardId. With
            // distribution off, all three are empty strings and awardStatus is "0".
            Map<String, Object> awardObject = new HashMap<>();
            if (goodBean.awardStatus.equals("1")) {
                params.put("awardStatus", "1");
                awardObject.put("point", edSharePoint.getText().toString());
                awardObject.put("proportion", edShareRate.getText().toString());
                awardObject.put("cardId", goodBean.awardData.cardId);
                params.put("awardData", JSON.toJSONString(awardObject));
            } else {
                awardObject.put("point", "");
                awardObject.put("proportion", "");
                awardObject.put("cardId", "");
                params.put("awardData", JSON.toJSONString(awardObject));
                params.put("awardStatus", "0");
            }

            // The detail image list is turned into JSON and parsed back, then sent as a JSON array
            // string under productImageData. An empty list leaves the key out.
            if (goodBean.productImagesList.size() > 0) {
                JSONArray arr = JSONArray.parseArray(JSON.toJSONString(goodBean.productImagesList));
                params.put("productImageData", arr.toJSONString());
            }

            if (StringUtil.isEmpty(goodBean.imagePath)) {
                if (StringUtil.isEmpty(goodBean.imageUrl)) {
                    showMsg("请选择主图");
                } else {
                    // With no newly picked file, the existing url is sent as-is and the request
                    // goes out at once.
                    params.put("imageUrl", goodBean.imageUrl);
                    requestAddOrEditProductNext(params);
                }
            } else {
                // a newly picked local image is uploaded first, its url is then merged into the request
                Map<String, String> imgMap = new HashMap<>();
                imgMap.put("imageUrl", goodBean.imagePath);
                // The upload runs before the product request, and that request is sent only from
                // the upload's success callback.
                QNImage.shared().uploadImages(ProductDetailActivity.this, imgMap, true, new QNImageHandler() {
                    @Override
                    public void success(Map<String, String> imgMap) {

                        params.putAll(imgMap);
                        requestAddOrEditProductNext(params);
                    }
                });
            }
        } else {
            showMsg("请选择主图");
        }


    }

}
