/*
 * Edits a presale activity product and submits it to the server. It either creates a new one, or
 * edits one passed in under the intent extra "detail". The screen keeps one ActivityBean,
 * goodBean, as shared state. setData copies the bean into the views on start, and click handlers
 * and onActivityResult write picker and sub-screen results back into it. The four price watchers
 * keep the target head count and the open price in step through dealWithTarget. Saving from the
 * title bar runs requestAddOrEditProduct, which validates fields in a fixed order, builds the
 * request map, uploads a newly picked main image first when there is one, and then posts through
 * requestAddOrEditProductNext.
 */
package com.pritatec.mlmanager.module.home.presale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.pritatec.mlmanager.customview.FloatTextWatcher;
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

public class PresaleDetailActivity extends BaseActivity {

    public static final int EDIT = 2;
    public static final int ADD = 1;
    /**
     * Placeholder main image for new presales. While it is shown, the delete icon stays hidden,
     * and tapping delete brings it back.
     */
    public static String DEFAULT_IMAGE_URL = "https://cdn.example/app/activity/presale.jpg";
    /**
     * Holds ADD or EDIT. It picks the title in initView, decides whether productId is sent, and
     * picks the add or edit API on save.
     */
    public int STATU_INDEX = ADD;
    /**
     * The form's state. Sub-screens receive it as a serializable extra, and only selected fields
     * of the bean they return are copied back in onActivityResult.
     */
    ActivityBean goodBean;
    private PictureSelectorHelper pictureSelectorHelper;
    private RelativeLayout layoutMainImage;
    private RelativeLayout layoutDetailImage;
    private List<CardNameBean> cardNameBeanList;
    private LinearLayout layoutCard;
    private ImageView arrowCard;
    private TextView tvDetailImageCount;
    private MEditText edProductName;
    private SwitchCompat switchUp;
    private TextView tvLimitUser;
    private RelativeLayout layoutLimitUser;
    private PickerWindow payStylePicker;
    private CardNameBean selectCard = new CardNameBean();
    private LinearLayout layoutTask;
    private RelativeLayout layoutGift;

    private RelativeLayout layoutRemark;
    private TextView tvTask, tvGift;
    private RelativeLayout layoutOpencardSet, layoutUsableDate;
    private TextView tvOpencardSet, tvUsableDate;
    private ImageView iv_main_del;
    private RelativeLayout layoutStartTime;
    private RelativeLayout layoutEndTime;
    private RelativeLayout layoutMiddelTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvMiddleTime;
    private TextView tvRemark;
    private MEditText edStockNum;
    private MEditText edPresaleDeposit;
    private MEditText edPresaleDecPrice;
    private ImageView ivMain;
    private TextView tvCardName;
    private MEditText edPrice;
    private MEditText edTargetPrice;
    private MEditText edPresaleOpenPrice;

    /**
     * The order matches the limitIde codes. The picker stores index 0, 1 or 2 as the string code,
     * and setData maps "0" and "1" back to the first two labels and any other value to the third.
     */
    List<String> userArr = Arrays.asList("所有用户", "会员", "访客");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presale_detail);
        bindView();
        // bindView must run first, because initView's setMainImage and setData write into the
        // views it looks up.
        initView();
    }

    private void initView() {
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        goodBean = (ActivityBean) getIntent().getSerializableExtra("detail");
        // A missing "detail" extra means a new presale. Otherwise the passed bean is edited, and
        // its id is later sent as productId.
        if (goodBean == null) {
            STATU_INDEX = ADD;
            goodBean = new ActivityBean();

            // New presales start with assign type "1", which submission checks as an even split of
            // the head count across staff.
            goodBean.presaleAssignType = "1";
            initTitleAndRightText("新增预售", "保存");
            // This seeds goodBean.imageUrl with the placeholder before setData reads it and calls
            // setMainImage again with the same URL.
            setMainImage(DEFAULT_IMAGE_URL);
        } else {
            STATU_INDEX = EDIT;
            initTitleAndRightText("编辑预售", "保存");
        }
        setData();
    }

    /**
     * Switching to a remote URL clears imagePath, so saving sends this URL instead of uploading a
     * local file picked earlier.
     */
    private void setMainImage(String url) {
        goodBean.imageUrl = url;
        goodBean.imagePath = "";
        ImageLoaderManager.loadImage(this, goodBean.imageUrl, ivMain);
        if (goodBean.imageUrl.equals(DEFAULT_IMAGE_URL)) {
            iv_main_del.setVisibility(View.GONE);
        } else {
            iv_main_del.setVisibility(View.VISIBLE);
        }
    }

    private void bindView() {
        edProductName = findViewById(R.id.ed_product_name);
        layoutMainImage = findViewById(R.id.layout_main_image);
        ivMain = findViewById(R.id.iv_main);
        iv_main_del = findViewById(R.id.iv_main_del);
        layoutDetailImage = findViewById(R.id.layout_detail_image);
        tvCardName = findViewById(R.id.tv_card_name);
        tvDetailImageCount = findViewById(R.id.tv_detail_image_count);
        layoutStartTime = findViewById(R.id.layout_start_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        layoutMiddelTime = findViewById(R.id.layout_middel_time);
        tvMiddleTime = findViewById(R.id.tv_middle_time);
        layoutEndTime = findViewById(R.id.layout_end_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        edTargetPrice = findViewById(R.id.ed_target_price);
        layoutCard = findViewById(R.id.layout_card);
        arrowCard = findViewById(R.id.arrow_card);

        edPrice = findViewById(R.id.ed_price);
        edPresaleDeposit = findViewById(R.id.ed_presale_deposit);
        edPresaleDecPrice = findViewById(R.id.ed_presale_dec_price);
        edPresaleOpenPrice = findViewById(R.id.ed_presale_open_price);
        edStockNum = findViewById(R.id.ed_stock_num);
        switchUp = findViewById(R.id.switch_up);
        layoutLimitUser = findViewById(R.id.layout_limit_user);
        tvLimitUser = findViewById(R.id.tv_limit_user);
        layoutOpencardSet = findViewById(R.id.layout_opencard_set);
        tvOpencardSet = findViewById(R.id.tv_opencard_set);
        layoutUsableDate = findViewById(R.id.layout_usable_date);
        tvUsableDate = findViewById(R.id.tv_usable_date);
        layoutRemark = findViewById(R.id.layout_remark);
        tvRemark = findViewById(R.id.tv_remark);
        layoutTask = findViewById(R.id.layout_task);


        tvTask = findViewById(R.id.tv_task);
        layoutGift = findViewById(R.id.layout_gift);
        tvGift = findViewById(R.id.tv_gift);

        // Each of the four price fields reruns dealWithTarget after every edit, once
        // FloatTextWatcher's own handling of the text is done.
        edPresaleDeposit.addTextChangedListener(new FloatTextWatcher(10, 4) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                dealWithTarget();
            }
        });
        edTargetPrice.addTextChangedListener(new FloatTextWatcher(10, 4) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                dealWithTarget();
            }
        });
        edPresaleDecPrice.addTextChangedListener(new FloatTextWatcher(10, 4) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                dealWithTarget();
            }
        });
        edPrice.addTextChangedListener(new FloatTextWatcher(10, 4) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                dealWithTarget();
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
            public void onClick(View v) {
                // The picked image is handled in onActivityResult under
                // PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
                pictureSelectorHelper.chooseClipPic(PresaleDetailActivity.this, 1, 16, 9);
            }
        });
        layoutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the card id goes into the bean; the name is just displayed. Saving is
                // refused while goodBean.card.cardId is empty.
                new SelectViperCardDialog(PresaleDetailActivity.this).showDialog().setOnSelectViperCard(availableShopBeanBean -> {
                    tvCardName.setText(availableShopBeanBean.cardName);
                    goodBean.card.cardId = availableShopBeanBean.id;
                });
            }
        });

        layoutStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three time rows shows the same presale scope tip from MyApplication
                // and writes the chosen string straight into its text view. On save, those texts
                // are read back, and the label 未设置 counts as not chosen.
                String tips = MyApplication.getModuleOverDateByScope("module_presale");
                TimeSelectDialog.getInstance().showTimeSelectior(PresaleDetailActivity.this, tips, new TimeSelectDialog.OnTimeSelect() {

                    @Override
                    public void time(String time) {
                        tvStartTime.setText(time);
                    }
                });
            }
        });
        layoutMiddelTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tips = MyApplication.getModuleOverDateByScope("module_presale");
                TimeSelectDialog.getInstance().showTimeSelectior(PresaleDetailActivity.this, tips, new TimeSelectDialog.OnTimeSelect() {

                    @Override
                    public void time(String time) {
                        tvMiddleTime.setText(time);
                    }
                });
            }
        });
        layoutEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tips = MyApplication.getModuleOverDateByScope("module_presale");
                TimeSelectDialog.getInstance().showTimeSelectior(PresaleDetailActivity.this, tips, new TimeSelectDialog.OnTimeSelect() {

                    @Override
                    public void time(String time) {
                        tvEndTime.setText(time);
                    }
                });
            }
        });
        layoutRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PresaleDetailActivity.this, InputActivity.class);
                intent.putExtra("title", "备注");
                intent.putExtra("content", tvRemark.getText().toString());
                // Request code 10 brings the edited text back under the extra inputStr.
                pushNextWithResult(intent, 10);
            }
        });

        layoutGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PresaleDetailActivity.this, PresaleGiftActivity.class);
                // The gift screen gets the whole bean and answers on request code 1001. Only
                // presaleSignReward and presaleRewardData are taken from its result.
                intent.putExtra("detail", goodBean);
                pushNextWithResult(intent, 1001);

            }
        });
        layoutTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen needs a target amount and a computed head count. edStockNum is
                // filled only by dealWithTarget, so an empty value means a price field is still
                // blank or the per-buyer amount was zero.
                if (StringUtil.isEmpty(edTargetPrice.getText().toString())) {
                    showMsg("请输入目标金额");
                    return;
                }
                if (StringUtil.isEmpty(edStockNum.getText().toString())) {
                    showMsg("请正确输入，以计算目标总人数");
                    return;
                }
                Intent intent = new Intent(PresaleDetailActivity.this, PresaleTargetActivity.class);
                // Request code 1002 returns the assign type and the staff list, which replace the
                // bean's own.
                intent.putExtra("data", goodBean);
                pushNextWithResult(intent, 1002);
            }
        });
        layoutLimitUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserType();
            }
        });
        layoutOpencardSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the option's index in the bean. The usable-date row is shown only for
                // SPECIAL_TIME, the one option for which saving demands an open date.
                OpenOptionDialog.showDialog(PresaleDetailActivity.this, ooe -> {
                    tvOpencardSet.setText(ooe.getName());
                    goodBean.openOption = ooe.getIndex();
                    layoutUsableDate.setVisibility(ooe == OpenOptionEnum.SPECIAL_TIME ? View.VISIBLE : View.GONE);
                });
            }
        });
        layoutUsableDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUsableTimeSelectior();
            }
        });
        iv_main_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMainImage(DEFAULT_IMAGE_URL);
            }
        });
    }

    /**
     * The picker is built once and reused. Its callback stores the index as a string code, so
     * choosing 会员 at index 1 gives limitIde "1".
     */
    private void showUserType() {
        if (payStylePicker == null) {
            payStylePicker = new PickerWindow(PresaleDetailActivity.this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int index) {
                    goodBean.limitIde = index + "";
                    tvLimitUser.setText(text);
                }
            });
        }
        payStylePicker.showData(userArr);
    }

    /**
     * Created on first use and kept, so a reopened dialog keeps its earlier settings and listener.
     */
    DatePickDialog useDateDialog;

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

            // The earliest selectable date comes from DateUtil.getNextDay with offset 0 in
            // yyyy-MM-dd form, parsed back into a Date.
            Date date = DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd", 0));
            useDateDialog.setStartDate(date);
            //设置点击确定按钮回调
            useDateDialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // The chosen date is shown as yyyy-MM-dd, and that text is what saving sends
                    // as openDate.
                    tvUsableDate.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        //弹出日期选择框
        useDateDialog.show();
    }

    /**
     * Passes the current detail image list. Request code 1000 returns the replacement list under
     * imageUrlArr.
     */
    void jumpDetailImage() {
        Intent intent = new Intent(this, ProductDetailImageActivity.class);
        intent.putExtra("imageArr", goodBean.productImagesList);
        pushNextWithResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            // This branch does not check resultCode. It acts only when the selector returns at
            // least one item, and it uses the first one.
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result != null && result.size() > 0) {
                String cachePath = result.get(0).getCompressPath();
                // Prefers the compressed file and falls back to the real path when no compressed
                // path was produced.
                if (TextUtils.isEmpty(cachePath)) {
                    cachePath = result.get(0).getRealPath();
                }
                // A non-empty imagePath marks the main image as a local file to upload on save.
                // imageUrl is left as it was, so deleting later can still reset to the
                // placeholder.
                goodBean.imagePath = cachePath;
                ImageLoaderManager.loadImage(this, cachePath, ivMain);
                iv_main_del.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> arrayList = data.getStringArrayListExtra("imageUrlArr");
            if (arrayList != null) {
                // Replaces both the list and the count label; for example, three returned URLs
                // show 共3张.
                tvDetailImageCount.setText("共" + arrayList.size() + "张");
                goodBean.productImagesList = arrayList;
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String inputStr = data.getStringExtra("inputStr");
            tvRemark.setText(inputStr);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            ActivityBean actBean = (ActivityBean) data.getSerializableExtra("data");
            goodBean.presaleRewardData = actBean.presaleRewardData;
            goodBean.presaleSignReward = actBean.presaleSignReward;

            // Sign reward "0" means no gift. Any other value shows the reward's name, the same
            // rule setData applies.
            if (goodBean.presaleSignReward.equals("0")) {
                tvGift.setText("不设置");
            } else {
                tvGift.setText(goodBean.presaleRewardData.name);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            ActivityBean actBean = (ActivityBean) data.getSerializableExtra("data");
            goodBean.presaleAssignType = actBean.presaleAssignType;
            goodBean.peopleList = actBean.peopleList;
            // Names are joined one per line with no trailing newline, e.g. two staff give "A\nB".
            // An empty returned list still replaces the bean's list, but the previous text stays
            // shown.
            if (goodBean.peopleList != null && goodBean.peopleList.size() > 0) {
                String name = "";
                for (int i = 0; i < goodBean.peopleList.size(); i++) {
                    if (i == goodBean.peopleList.size() - 1) {
                        name = name + goodBean.peopleList.get(i).trueName;
                    } else {
                        name = name + goodBean.peopleList.get(i).trueName + "\n";
                    }
                }
                tvTask.setText(name);
            }
        }
    }

    /**
     * Recomputes the target head count and the open price from the four price fields. The count
     * and goodBean.presaleTargetNum are cleared first, so they stay empty unless all four fields
     * hold text. Each buyer counts price minus deduction plus deposit toward the target. For
     * example, price 100, deduction 30 and deposit 20 give 90 per buyer, and a target of 1000
     * gives ceil(11.11) = 12 buyers.
     */
    void dealWithTarget() {
        goodBean.presaleTargetNum = "";
        edStockNum.setText("");
        if (StringUtil.isNotEmpty(edTargetPrice.getText().toString()) && StringUtil.isNotEmpty(edPresaleDecPrice.getText().toString()) && StringUtil.isNotEmpty(edPresaleDeposit.getText().toString()) && StringUtil.isNotEmpty(edPrice.getText().toString())) {
            float settle = Float.valueOf(edPrice.getText().toString()) - Float.valueOf(edPresaleDecPrice.getText().toString());
            float finalTarget = settle + Float.valueOf(edPresaleDeposit.getText().toString());
            // A zero per-buyer amount skips the division and leaves the count empty, which then
            // blocks both the task screen and saving.
            if (finalTarget != 0) {
                int targetNum = (int) Math.ceil(Float.valueOf(edTargetPrice.getText().toString()) / finalTarget);
                goodBean.presaleTargetNum = targetNum + "";
                edStockNum.setText(targetNum + "");
            }
            float weijin = Float.valueOf(edPrice.getText().toString()) - Float.valueOf(edPresaleDecPrice.getText().toString());
            // The open price is price minus deduction, written from a float, so 100 and 30 show as
            // "70.0".
            edPresaleOpenPrice.setText(weijin + "");
            // The bean's target price is updated only when all four fields are filled. Saving
            // reads edTargetPrice directly anyway.
            goodBean.presaleTargetPrice = edTargetPrice.getText().toString();
        }
    }

    void setData() {
        // Copies every bean field into its view; the same method serves both a fresh bean and an
        // edited one.
        if (goodBean.productImagesList.size() == 0) {
            tvDetailImageCount.setText("未设置");
        } else {
            tvDetailImageCount.setText("共" + goodBean.productImagesList.size() + "张");
        }
        tvCardName.setText(goodBean.card.cardName);
        setMainImage(goodBean.imageUrl);
        edProductName.setText(goodBean.productName);
        tvRemark.setText(goodBean.productDetail);
        switchUp.setChecked(goodBean.status.equals("1"));
        edStockNum.setText(goodBean.stockNum);
        tvStartTime.setText(goodBean.sellStartDate);
        tvEndTime.setText(goodBean.sellEndDate);
        tvMiddleTime.setText(goodBean.presaleMiddleDate);
        edPrice.setText(goodBean.price);
        edTargetPrice.setText(goodBean.presaleTargetPrice);
        edPresaleDeposit.setText(goodBean.presaleDeposit);
        edPresaleDecPrice.setText(goodBean.presaleDecPrice);
        // Setting the four price fields above fires their watchers, and each dealWithTarget call
        // clears or recomputes goodBean.presaleTargetNum. This therefore shows the count derived
        // from the loaded prices, or empty, and overrides stockNum set earlier.
        edStockNum.setText(goodBean.presaleTargetNum);

        if (StringUtil.isNotEmpty(goodBean.price) && StringUtil.isNotEmpty(goodBean.presaleDecPrice)) {
            // Same price minus deduction as in dealWithTarget; it is skipped when either value is
            // empty.
            String arrPrice = Float.valueOf(goodBean.price) - Float.valueOf(goodBean.presaleDecPrice) + "";
            edPresaleOpenPrice.setText(arrPrice);
        }
        // "0" shows no gift; any other code shows the reward name.
        if (goodBean.presaleSignReward.equals("0")) {
            tvGift.setText("不设置");
        } else {
            tvGift.setText(goodBean.presaleRewardData.name);
        }
        if (goodBean.peopleList != null && goodBean.peopleList.size() > 0) {
            String name = "";
            for (int i = 0; i < goodBean.peopleList.size(); i++) {
                if (i == goodBean.peopleList.size() - 1) {
                    name += goodBean.peopleList.get(i).trueName;
                } else {
                    name += goodBean.peopleList.get(i).trueName + "\n";
                }
            }
            tvTask.setText(name);
        }

        // Maps the stored code back to the labels in userArr, with any code other than "0" and "1"
        // shown as 访客.
        if (goodBean.limitIde.equals("0")) {
            tvLimitUser.setText("所有用户");
        } else if (goodBean.limitIde.equals("1")) {
            tvLimitUser.setText("会员");
        } else {
            tvLimitUser.setText("访客");
        }
        // The stored openOption index is turned back into its enum to show its name and decide
        // whether the usable-date row appears.
        OpenOptionEnum openOptionEnum = OpenOptionEnum.valueOfIndex(goodBean.openOption);
        tvOpencardSet.setText(openOptionEnum.getName());

        if (openOptionEnum == OpenOptionEnum.SPECIAL_TIME) {
            layoutUsableDate.setVisibility(View.VISIBLE);
            tvUsableDate.setText(goodBean.openDate);
        } else {
            layoutUsableDate.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // The title bar's 保存 text starts the validate-and-submit path.
        requestAddOrEditProduct();
    }

    /**
     * Receives the fully built map, including the image URL, and posts it to the add or edit API
     * chosen by STATU_INDEX.
     */
    private void requestAddOrEditProductNext(Map data) {
        // "productId": STATU_INDEX== ADD 不用传
        String apiStr = STATU_INDEX == ADD ? "place.activePresaleProductAdd" : "place.activePresaleProductEdit";
        NetTools.shared().post(this, apiStr, data, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String code = response.getString("retCode");
                // Only retCode "200" closes the screen with RESULT_OK. Any other code, or a
                // network failure, leaves the form open as it is.
                if (code.equals("200")) {
                    setResult(Activity.RESULT_OK);
                    goPop();
                }

            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {

            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first failure with a message, discarding the map
     * built so far. Typed values are read from the views, while dialog and sub-screen choices are
     * read from goodBean.
     */
    private void requestAddOrEditProduct() {
        Map requestData = new HashMap();
        if (StringUtil.isEmpty(goodBean.imageUrl) && StringUtil.isEmpty(goodBean.imagePath)) {
            showMsg("请选择主图");
            return;
        }
        if (STATU_INDEX == EDIT) {
            requestData.put("productId", goodBean.id);
        }
        //没有就提示请输入活动名称
        if (StringUtil.isEmpty(edProductName.getText().toString())) {
            showMsg("请输入活动名称");
            return;
        }
        requestData.put("productName", edProductName.getText().toString());
        //如果时间未设置提示 “请选择时间”
        if (tvStartTime.getText().toString().equals("未设置") || tvEndTime.getText().toString().equals("未设置") || tvMiddleTime.getText().toString().equals("未设置")) {
            showMsg("请选择时间");
            return;
        }
        requestData.put("productType", "2");
        //"cardId": 预售卡种类
        if (StringUtil.isEmpty(goodBean.card.cardId)) {
            showMsg("请选择预售卡种类");
            return;
        }
        requestData.put("cardId", goodBean.card.cardId);

        //"price": 原价
        if (StringUtil.isEmpty(edTargetPrice.getText().toString())) {
            showMsg("请输入目标金额");
            return;
        }
        requestData.put("price", edPrice.getText().toString());
        if (StringUtil.isEmpty(edPrice.getText().toString())) {
            showMsg("请输入原价");
            return;
        }
        requestData.put("presaleTargetPrice", edTargetPrice.getText().toString());
        if (StringUtil.isEmpty(edPresaleDeposit.getText().toString())) {
            showMsg("请输入预存金额");
            return;
        }
        requestData.put("presaleDeposit", edPresaleDeposit.getText().toString());
        if (StringUtil.isEmpty(edPresaleDecPrice.getText().toString())) {
            showMsg("请输入抵扣金额");
            return;
        }
        requestData.put("presaleDecPrice", edPresaleDecPrice.getText().toString());

        // edStockNum holds the count from dealWithTarget and is sent as presaleTargetNum.
        if (StringUtil.isEmpty(edStockNum.getText().toString())) {
            showMsg("请正确输入，以计算目标总人数");
            return;
        }
        requestData.put("presaleTargetNum", edStockNum.getText().toString());
        requestData.put("presaleAssignType", goodBean.presaleAssignType);
        //判断是否进行任务分配
        if (goodBean.peopleList.size() == 0) {
            showMsg("请进行任务分配");
            return;
        }
        //判断是平均还是分配 平均
        if (goodBean.presaleAssignType.equals("1")) {
            // For the even split, every staff target must equal ceil(presaleTargetNum / staff
            // count). For example, 12 with 5 staff gives ceil(2.4) = 3, so each entry needs 3.
            // This uses the bean's count, which dealWithTarget sets together with edStockNum.
            int ave = (int) Math.ceil(Float.valueOf(goodBean.presaleTargetNum) / Float.valueOf(goodBean.peopleList.size()));
            for (ActivityBean.PreSaleDataModel model : goodBean.peopleList) {
                if (ave != Integer.valueOf(model.targetNum)) {
                    showMsg("目标人数与员工分配总人数不一致");
                    return;
                }
            }
        } else {
            //分配
            int totalAve2 = 0;
            // Otherwise the staff targets must add up exactly to the head count in edStockNum,
            // e.g. 5 + 4 + 3 for 12.
            for (ActivityBean.PreSaleDataModel model : goodBean.peopleList) {
                totalAve2 = totalAve2 + Integer.valueOf(model.targetNum);
            }
            if (totalAve2 != Integer.valueOf(edStockNum.getText().toString())) {
                showMsg("目标人数与员工分配总人数不一致");
                return;
            }
        }
        //分配数据
        requestData.put("peopleData", JSONArray.parseArray(JSON.toJSONString(goodBean.peopleList)).toJSONString());
        // 1自定义2商品
        requestData.put("presaleSignReward", goodBean.presaleSignReward);
        // Type "1" sends the reward's name and image as a JSON object string, and type "2" sends
        // only the reward id. Any other value, such as "0", sends no reward data.
        if (goodBean.presaleSignReward.equals("1")) {
            Map dMap = new HashMap();
            dMap.put("name", goodBean.presaleRewardData.name);
            dMap.put("image", goodBean.presaleRewardData.image);
            requestData.put("presaleRewardData", JSON.toJSONString(dMap));
        } else if (goodBean.presaleSignReward.equals("2")) {
            requestData.put("presaleRewardData", goodBean.presaleRewardData.id);
        }
        String status = switchUp.isChecked() ? "1" : "0";
        // When MyApplication.app.need_brand_bind_pay is set, status is sent as "0" whatever the
        // switch shows.
        requestData.put("status", MyApplication.app.need_brand_bind_pay ? "0" : status);
        requestData.put("sellStartDate", tvStartTime.getText().toString());
        requestData.put("sellEndDate", tvEndTime.getText().toString());
        requestData.put("presaleMiddleDate", tvMiddleTime.getText().toString());
        requestData.put("productDetail", tvRemark.getText().toString());
        requestData.put("limitIde", goodBean.limitIde);
        // Each buyer is limited to one purchase; the value is fixed here rather than taken from
        // the form.
        requestData.put("limitBuyNum", "1");
        requestData.put("openOption", goodBean.openOption);
        // An open date is required and sent only for SPECIAL_TIME.
        if (goodBean.openOption.equals(OpenOptionEnum.SPECIAL_TIME.getIndex())) {
            if (StringUtil.isEmpty(tvUsableDate.getText().toString())) {
                showMsg("请选择开卡时间");
                return;
            }
            requestData.put("openDate", tvUsableDate.getText().toString());
        }

        Map requestImageMap = new HashMap();
        // Detail images are sent only when at least one is set.
        if (goodBean.productImagesList.size() > 0) {
            requestData.put("productImageData", JSONArray.parseArray(JSON.toJSONString(goodBean.productImagesList)).toJSONString());
        }
        // A non-empty imagePath means a local pick since the last setMainImage. It is uploaded
        // under the key imageUrl, and the returned map is merged into the request before posting,
        // so the post waits for the upload to succeed.
        if (!StringUtil.isEmpty(goodBean.imagePath)) {
            Map<String, String> imageArr = new HashMap<>();
            imageArr.put("imageUrl", goodBean.imagePath);
            QNImage.shared().uploadImages(this, imageArr, true, new QNImageHandler() {
                @Override
                public void success(Map<String, String> urlMap) {
                    requestData.putAll(urlMap);
                    requestAddOrEditProductNext(requestData);
                }
            });
        } else {
            //没有修改图片
            if (StringUtil.isEmpty(goodBean.imageUrl)) {
                showMsg("请选择主图");
                return;
            }
            requestData.put("imageUrl", goodBean.imageUrl);
            requestAddOrEditProductNext(requestData);
        }
    }
}
