/*
 * Screen for creating or editing a share-promotion activity, where the "detail" extra decides the
 * mode. The form is filled from the bean, picker screens and dialogs write back through
 * onActivityResult and callbacks, and the save button checks the inputs and posts them. The bean
 * holds values that have no view of their own, such as the detail image list, the chosen card id
 * and a newly picked local image path, and the save step reads them from there. A newly picked
 * main image is uploaded first, and the save request is sent from the upload callback, so the post
 * always carries the upload result.
 */
package com.pritatec.mlmanager.module.home.activityShare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.dialog.SelectViperCardDialog;
import com.pritatec.mlmanager.dialog.TimeSelectDialog;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.module.superShop.product.ProductDetailImageActivity;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 新增/编辑分享引流活动；"detail" 为空时新增
 */
public class ShareDetailActivity extends BaseActivity {
    /**
     * Holds the incoming activity, or a blank one in add mode, plus picked values that save reads
     * back later.
     */
    private ActivityBean goodBean;
    /**
     * Decides the title, the default of the listing switch, the server method and whether
     * productId is sent.
     */
    private boolean isEdit;
    private PictureSelectorHelper pictureSelectorHelper;
    private ImageView ivMain;
    private EditText edProductName, edApplyPoint, edSharePoint, edShareRate, edSort;
    private TextView tvStartTime, tvEndTime, tvDetailImageCount, tvRemark, tvShareCard;
    private SwitchCompat switchApply, switchAward, switchTop, switchUp;
    private View layoutApplyPoint, layoutAward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detail);
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        // A missing extra means add mode; a blank bean is created so setData and save can read
        // fields without checking the bean for null.
        goodBean = (ActivityBean) getIntent().getSerializableExtra("detail");
        isEdit = goodBean != null;
        if (goodBean == null) {
            goodBean = new ActivityBean();
        }
        initTitleAndRightText(isEdit ? "编辑分享引流" : "新增分享引流", "保存");
        bindView();
        setData();
    }

    private void bindView() {
        ivMain = findViewById(R.id.iv_main);
        edProductName = findViewById(R.id.ed_product_name);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvDetailImageCount = findViewById(R.id.tv_detail_image_count);
        tvRemark = findViewById(R.id.tv_remark);
        switchApply = findViewById(R.id.switch_apply);
        layoutApplyPoint = findViewById(R.id.layout_apply_point);
        edApplyPoint = findViewById(R.id.ed_apply_point);
        switchAward = findViewById(R.id.switch_award);
        layoutAward = findViewById(R.id.layout_award);
        tvShareCard = findViewById(R.id.tv_share_card);
        edSharePoint = findViewById(R.id.ed_share_point);
        edShareRate = findViewById(R.id.ed_share_rate);
        switchTop = findViewById(R.id.switch_top);
        switchUp = findViewById(R.id.switch_up);
        edSort = findViewById(R.id.ed_sort);

        // The picked image comes back through onActivityResult under
        // PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
        findViewById(R.id.layout_main_image).setOnClickListener(v -> pictureSelectorHelper.chooseClipPic(this, 1, 16, 9));
        // Both time pickers pass the same value from getModuleOverDateByScope("module_apply") and
        // write the chosen string straight into the text view, which save later reads unchanged.
        findViewById(R.id.layout_start_time).setOnClickListener(v -> TimeSelectDialog.getInstance().showTimeSelectior(this, MyApplication.getModuleOverDateByScope("module_apply"), s -> tvStartTime.setText(s)));
        findViewById(R.id.layout_end_time).setOnClickListener(v -> TimeSelectDialog.getInstance().showTimeSelectior(this, MyApplication.getModuleOverDateByScope("module_apply"), s -> tvEndTime.setText(s)));
        // Sends the current image list and waits for request code 1000, where the returned list
        // replaces it.
        findViewById(R.id.layout_detail_image).setOnClickListener(v -> {
            Intent intent = new Intent(this, ProductDetailImageActivity.class);
            intent.putExtra("imageArr", goodBean.productImagesList);
            pushNextWithResult(intent, 1000);
        });
        // Opens the text editor with the current description; request code 10 brings back the
        // edited text.
        findViewById(R.id.layout_remark).setOnClickListener(v -> {
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtra("title", "活动描述");
            intent.putExtra("content", tvRemark.getText().toString());
            pushNextWithResult(intent, 10);
        });
        // The chosen card's name goes only to the text view and its id only to awardData.cardId,
        // which save reads when the award switch is on.
        findViewById(R.id.layout_share_card).setOnClickListener(v -> new SelectViperCardDialog(this, true).showDialog().setOnSelectViperCard(bean -> {
            tvShareCard.setText(bean.cardName);
            goodBean.awardData.cardId = bean.id;
        }));
        // These listeners show the point and award sections only while their switch is on; they
        // are attached before setData, so its setChecked calls trigger them.
        switchApply.setOnCheckedChangeListener((b, checked) -> layoutApplyPoint.setVisibility(checked ? View.VISIBLE : View.GONE));
        switchAward.setOnCheckedChangeListener((b, checked) -> layoutAward.setVisibility(checked ? View.VISIBLE : View.GONE));
    }

    private void setData() {
        ImageLoaderManager.loadImage(this, goodBean.imageUrl, ivMain);
        edProductName.setText(goodBean.productName);
        tvStartTime.setText(goodBean.sellStartDate);
        tvEndTime.setText(goodBean.sellEndDate);
        // For example, 3 images show "共3张", and an empty list shows "未设置".
        tvDetailImageCount.setText(goodBean.productImagesList.size() == 0 ? "未设置" : "共" + goodBean.productImagesList.size() + "张");
        tvRemark.setText(goodBean.productDetail);
        switchApply.setChecked("1".equals(goodBean.applyStatus));
        edApplyPoint.setText(goodBean.applyPoint);
        // Set explicitly because setChecked(false) on an unchecked switch fires no listener, which
        // would leave the section at its layout visibility.
        layoutApplyPoint.setVisibility(switchApply.isChecked() ? View.VISIBLE : View.GONE);
        switchAward.setChecked("1".equals(goodBean.awardStatus));
        // The card name shown comes from awardCard, while the id that is sent comes from
        // awardData.
        tvShareCard.setText(goodBean.awardCard.cardName);
        edSharePoint.setText(goodBean.awardData.point);
        edShareRate.setText(goodBean.awardData.proportion);
        layoutAward.setVisibility(switchAward.isChecked() ? View.VISIBLE : View.GONE);
        switchTop.setChecked("1".equals(goodBean.top));
        // New activities start switched on; edits follow status "1".
        switchUp.setChecked(!isEdit || "1".equals(goodBean.status));
        edSort.setText(goodBean.sort);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch does not check resultCode; an empty or null selection list leaves the image
        // unchanged.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> lmList = PictureSelector.obtainSelectorList(data);
            if (lmList != null && lmList.size() > 0) {
                // The compressed file is preferred, and the real path is used when there is no
                // compressed one.
                String path = lmList.get(0).getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = lmList.get(0).getRealPath();
                }
                // Storing a local path here is what makes save upload the image instead of reusing
                // imageUrl.
                goodBean.imagePath = path;
                ImageLoaderManager.loadImage(this, path, ivMain);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            // Only RESULT_OK with data reaches here; a null list in the result keeps the old one.
            ArrayList<String> imageArr = data.getStringArrayListExtra("imageUrlArr");
            if (imageArr != null) {
                goodBean.productImagesList = imageArr;
                tvDetailImageCount.setText("共" + imageArr.size() + "张");
            }
        } else if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            tvRemark.setText(data.getStringExtra("inputStr"));
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        // The checks run in order: image, then name, then dates. The first failure shows a message
        // and stops before any request is sent.
        super.onRightTextClick(v);
        Map<String, String> params = new HashMap<>();
        // Either an existing server URL or a newly picked local path passes the image check.
        if (StringUtil.isEmpty(goodBean.imageUrl) && StringUtil.isEmpty(goodBean.imagePath)) {
            showMsg("请选择主图");
            return;
        }
        String name = edProductName.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            showMsg("请输入活动名称");
            return;
        }
        params.put("productName", name);
        String start = tvStartTime.getText().toString();
        String end = tvEndTime.getText().toString();
        if (StringUtil.isEmpty(start) || StringUtil.isEmpty(end)) {
            showMsg("请选择时间");
            return;
        }
        params.put("sellStartDate", start);
        params.put("sellEndDate", end);
        params.put("applyStatus", switchApply.isChecked() ? "1" : "0");
        // With the switch off, applyPoint is sent as an empty string.
        params.put("applyPoint", switchApply.isChecked() ? edApplyPoint.getText().toString() : "");
        // awardData is sent as a JSON object string; with the award off, all three keys are
        // present with empty values.
        Map<String, String> award = new HashMap<>();
        if (switchAward.isChecked()) {
            award.put("point", edSharePoint.getText().toString());
            award.put("proportion", edShareRate.getText().toString());
            award.put("cardId", goodBean.awardData.cardId);
        } else {
            award.put("point", "");
            award.put("proportion", "");
            award.put("cardId", "");
        }
        params.put("awardStatus", switchAward.isChecked() ? "1" : "0");
        params.put("awardData", JSON.toJSONString(award));
        params.put("top", switchTop.isChecked() ? "1" : "0");
        // 需绑定收款时只能保存为下架
        params.put("status", MyApplication.app.need_brand_bind_pay ? "0" : (switchUp.isChecked() ? "1" : "0"));
        params.put("sort", edSort.getText().toString());
        params.put("productDetail", tvRemark.getText().toString());
        if (goodBean.productImagesList.size() > 0) {
            // The list is sent as a JSON array string; the parameter is left out when the list is
            // empty.
            params.put("productImageData", JSONArray.parseArray(JSON.toJSONString(goodBean.productImagesList)).toJSONString());
        }
        if (isEdit) {
            params.put("productId", goodBean.id);
        }
        // With a new local image, params is extended by the map the upload callback returns, and
        // the save runs only from that callback; otherwise the existing imageUrl is sent.
        if (!StringUtil.isEmpty(goodBean.imagePath)) {
            Map<String, String> param = new HashMap<>();
            param.put("imageUrl", goodBean.imagePath);
            QNImage.shared().uploadImages(this, param, true, map -> {
                params.putAll(map);
                requestSave(params);
            });
        } else {
            params.put("imageUrl", goodBean.imageUrl);
            requestSave(params);
        }
    }

    /**
     * Chooses the add or edit server method from isEdit. Only a retCode of "200" sets RESULT_OK
     * and closes the screen; any other code or a failure leaves the screen open, and this handler
     * shows no message.
     */
    private void requestSave(Map<String, String> params) {
        String method = isEdit ? "place.activeApplyProductEdit" : "place.activeApplyProductAdd";
        NetTools.shared().post(this, method, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }
}
