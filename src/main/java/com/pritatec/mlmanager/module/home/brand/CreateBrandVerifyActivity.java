/*
 * Collects three verification photos (ID card front, ID card back, business licence), uploads them
 * together, and sends their remote URLs with the brand id, name and logo kept in MyApplication to
 * "brand.editBrand". Each image tap records the target slot in selectPicIndex before opening the
 * picker, and onActivityResult uses that slot to choose which path field and view receive the
 * result. Submit checks all three paths are present, uploads with keys equal to the request
 * parameter names, and sends the edit request only when exactly three URLs come back. On success
 * the stored brand status becomes "3" and the screen closes.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageNewHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌认证
 */
public class CreateBrandVerifyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView frontImage;
    private ImageView backImage;
    private ImageView placeImage;
    private Button btnSure;
    private PictureSelectorHelper pictureSelectorHelper;
    /**
     * Slot the pending picker result fills; it defaults to 0, which equals FRONT.
     */
    private int selectPicIndex;
    public final static int FRONT = 0;
    public final static int BACK = 1;
    public final static int BUENIESS = 2;
    /**
     * Local file paths of the chosen images; null until picked, and a new pick for a slot replaces
     * the old path.
     */
    private String imageFrontPath, imageBackPath, imageBusniessPath;
    private BrandBean receiveBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_brand_verify);
        // Read from the "brand" extra; it is null when the launching intent carries none.
        receiveBrand = (BrandBean) getIntent().getSerializableExtra("brand");
        initView();
    }

    void initView() {
        initTitleLayout("品牌认证");
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        frontImage = findViewById(R.id.iv_cardFront);
        backImage = findViewById(R.id.iv_cardBack);
        placeImage = findViewById(R.id.iv_business);
        frontImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        placeImage.setOnClickListener(this);
        btnSure = findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch records its slot before opening the picker, because all three return with
        // the same request code.
        if (v.getId() == R.id.iv_cardFront) {
            selectPicIndex = FRONT;
            pictureSelectorHelper.choosePic(this, 1);
        } else if (v.getId() == R.id.iv_cardBack) {
            selectPicIndex = BACK;
            pictureSelectorHelper.choosePic(this, 1);
        } else if (v.getId() == R.id.iv_business) {
            selectPicIndex = BUENIESS;
            pictureSelectorHelper.choosePic(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three branches share the request code and differ only by selectPicIndex.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC && selectPicIndex == FRONT) {
            List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
            if (images != null && images.size() > 0) {
                LocalMedia localMedia = images.get(0);
                String path = localMedia.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = localMedia.getRealPath();
                }
                imageFrontPath = path;
                ImageLoaderManager.loadImage(this, path, frontImage);
            }
        } else if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC && selectPicIndex == BACK) {
            List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
            if (images != null && images.size() > 0) {
                LocalMedia localMedia = images.get(0);
                String path = localMedia.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = localMedia.getRealPath();
                }
                imageBackPath = path;
                ImageLoaderManager.loadImage(this, path, backImage);
            }
        } else if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC && selectPicIndex == BUENIESS) {
            List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
            if (images != null && images.size() > 0) {
                LocalMedia localMedia = images.get(0);
                String path = localMedia.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = localMedia.getRealPath();
                }
                imageBusniessPath = path;

                ImageLoaderManager.loadImage(this, path, placeImage);
            }
        }
    }

    private void uploadImage() {
        // Checked front, back, then licence; the first missing one shows its message and nothing
        // is uploaded.
        if (StringUtil.isEmpty(imageFrontPath)) {
            showMsg("请选择身份证正面照");
            return;
        }
        if (StringUtil.isEmpty(imageBackPath)) {
            showMsg("请选择身份证背面照");
            return;
        }
        if (StringUtil.isEmpty(imageBusniessPath)) {
            showMsg("请选择营业执照");
            return;
        }
        Map<String, String> images = new HashMap<>();
        // Keys match the parameter names that requestEditBrandSubmit uses to read the returned
        // URLs.
        images.put("idcardFrontImage", imageFrontPath);
        images.put("idcardBackImage", imageBackPath);
        images.put("businessImage", imageBusniessPath);
        QNImage.shared().uploadImages(this, images, true, new QNImageNewHandler() {
            @Override
            public void success(Map<String, String> keyImageUrls) {
                // Needs exactly three returned entries; for example two URLs give a support alert
                // and no edit request.
                if (keyImageUrls.size() == 3) {
                    requestEditBrandSubmit(keyImageUrls);
                } else {
                    showAlert("图片上传异常，请联系客服上传即可");
                }
            }

            @Override
            public void error(String msg) {
                // Upload errors show the handler's message with a note to contact support; no
                // request is sent.
                showAlert(msg + ",请联系客服上传");
            }
        });
    }

    private void requestEditBrandSubmit(Map<String, String> keyImageUrls) {
        Map<String, String> params = new HashMap<>();
        // Brand id, name and logo come from app-level stored values, not from the intent's brand
        // object.
        params.put("brandId", MyApplication.getBrandValue("brandId"));
        params.put("brandName", MyApplication.getBrandValue("brandName"));
        params.put("logoImage", MyApplication.getBrandValue("logoImage"));
        params.put("idcardFrontImage", keyImageUrls.get("idcardFrontImage"));
        params.put("idcardBackImage", keyImageUrls.get("idcardBackImage"));
        params.put("businessImage", keyImageUrls.get("businessImage"));


        NetTools.shared().post(this, "brand.editBrand", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    // The local status changes only after retCode "200"; other replies leave the
                    // screen open without a message.
                    MyApplication.setBrandValue("status", "3");
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }
}
