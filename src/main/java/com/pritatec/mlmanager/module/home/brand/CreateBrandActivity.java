/*
 * Lets the user create a brand from a name, an industry, a contact number, a region, a detailed
 * address and an optional logo, then posts them to "brand.addBrandV2". The industry list is
 * fetched when the screen opens and cached in tjrBeanList; the industry row shows the picker from
 * that cache, or fetches again and opens the picker once data arrives. A picked logo comes back
 * through onActivityResult as a local path in imageUrl. On submit, a set logo is uploaded through
 * QNImage first and its remote URL is handed to requestCreateBrandSubmit; otherwise the form is
 * sent at once. Success opens BrandWaitOpenActivity and closes this screen.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.customview.PickerCommonWindow;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageNewHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.pritatec.mlmanager.wheelpicker.CityPickerWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建品牌
 */
public class CreateBrandActivity extends BaseActivity implements View.OnClickListener{

    private CircularImage ivLogo;
    private PictureSelectorHelper pictureSelectorHelper;
    private EditText edBrandName;
    private MRelativeLayout layoutIndustry;
    private TextView tvIndustry;
    /**
     * Industry entries from the last successful category request; null until one succeeds, and
     * replaced as a whole on each later success.
     */
    List<CommonBean> tjrBeanList;
    /**
     * Starts empty and is set only by the industry picker; it is sent as the "category" parameter.
     */
    private String industryId = "";
    private EditText edPlaceName;
    private EditText edMobile;
    private MRelativeLayout layoutSite;
    private TextView tvArea;
    private EditText edAddress;
    private Button btnSure;
    private BrandBean mbrand = new BrandBean();
    /**
     * Local file path of the chosen logo, not a remote URL; empty means no logo and decides
     * whether submit uploads first or posts directly.
     */
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_brand);
        initView();
        // Preloads the industries without opening the picker, so the first tap on the industry row
        // can show the list at once.
        getCategoryList(false);
    }

    void initView() {
        initTitleLayout("创建品牌");
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        edPlaceName = findViewById(R.id.ed_place_name);
        edMobile = findViewById(R.id.ed_mobile);
        layoutSite = findViewById(R.id.layout_site);
        layoutIndustry = findViewById(R.id.layout_industry);
        tvIndustry = findViewById(R.id.tv_industry);
        layoutIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-empty cache the picker opens directly; otherwise the list is fetched
                // with flag true so the picker opens after the response.
                if(tjrBeanList!=null && tjrBeanList.size()>0)
                {
                    showChooseStaffWindow();
                }
                else
                {
                    getCategoryList(true);
                }
            }
        });
        tvArea = findViewById(R.id.tv_area);
        layoutSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });
        edAddress = findViewById(R.id.ed_address);
        btnSure = findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No logo: submit straight away with an empty string so no logoImage parameter is
                // added.
                if(StringUtil.isEmpty(imageUrl))
                {
                    requestCreateBrandSubmit("");
                }
                else
                {
                    // The button is disabled before the upload starts so repeated taps cannot
                    // start more uploads; both upPic callbacks enable it again.
                    btnSure.setEnabled(false);
                    btnSure.setAlpha(0.5f);
                    upPic();
                }
            }
        });
        ivLogo = findViewById(R.id.iv_logo);
        ivLogo.setOnClickListener(this);
        edBrandName = findViewById(R.id.ed_brand_name);
    }
    // 选择所属行业 弹框
    private void showChooseStaffWindow() {
        if (tjrBeanList == null || tjrBeanList.isEmpty()) return;
        // Builds fresh beans from each entry's name and id; the selection callback reads text for
        // display and value as the industry id.
        List<CommonBean> commonBeans = new ArrayList<>();
        for (CommonBean bean : tjrBeanList) {
            CommonBean commonBean = new CommonBean(bean.name, bean.id);
            commonBeans.add(commonBean);
        }

        PickerCommonWindow.shared().showWindow(this, commonBeans, new PickerCommonWindow.OnObjectSelectedListener() {
            @Override
            public void onObjectSelected(CommonBean bean, int position) {
                // Validation later checks this label text, not industryId, to decide whether an
                // industry was chosen.
                tvIndustry.setText(bean.text);
                industryId = bean.value;
            }
        });
    }

    private void getCategoryList(boolean flag) {
        NetTools.shared().post(this, "brand.brandCategoryList", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // Only retCode "200" with retData updates the cache; any other reply keeps the
                // previous list and shows nothing.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    String dataJson = response.getString("retData");
                    tjrBeanList = JSON.parseArray(dataJson, CommonBean.class);
                    // flag is true only when the user tapped the industry row before any list was
                    // loaded.
                    if(flag)showChooseStaffWindow();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the logo view is registered with this listener.
        if (v.getId() == R.id.iv_logo) {
            openCarmer();
        }
    }

    /**
     * 唤醒摄像头
     */
    private void openCarmer() {
        // The picked image is handled in onActivityResult under REQUEST_CODE_PICK_PIC.
        pictureSelectorHelper.chooseClipPic(this, 1, 1, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 and its first grant result are checked; on grant the same picker
        // call is retried, otherwise the user is asked to enable album permission by hand.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pictureSelectorHelper.chooseClipPic(this, 1, 1, 1);
            } else {
                showMsg("请手动打开相册权限");
            }
        }
    }

    /**
     * Checks run in this order: brand name, industry label, mobile, region label, address; the
     * first empty one shows its message and no request is sent. When called after a logo upload, a
     * failed check drops the uploaded URL, and since imageUrl is still set the next submit uploads
     * again.
     */
    private void requestCreateBrandSubmit(String logo) {
        String brandName = edBrandName.getText().toString();
        if (StringUtil.isEmpty(brandName)) {
            showMsg("请输入品牌名称");
            return;
        }
        if (StringUtil.isEmpty(tvIndustry.getText().toString())) {
            showMsg("请选择所属行业");
            return;
        }
        String mobile = edMobile.getText().toString();
        if (StringUtil.isEmpty(mobile)) {
            showMsg("请输入联系方式");
            return;
        }
        if (StringUtil.isEmpty(tvArea.getText().toString())) {
            showMsg("请选择地区");
            return;
        }
        String address = edAddress.getText().toString();
        if (StringUtil.isEmpty(address)) {
            showMsg("请输入详细地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("brandName", brandName);
        // placeName carries the brand name as well.
        params.put("placeName", brandName);
        params.put("category", industryId);
        params.put("mobilePhone", mobile);
        // These three are written together in the city picker callback, the only place in this
        // class that sets the region label checked above.
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        params.put("address", address);
        // The logo is added only for a non-empty URL, so the direct path without a logo sends no
        // logoImage key.
        if(!StringUtil.isEmpty(logo)) {
            params.put("logoImage", logo);
        }

        // Disabled while the request runs; both callbacks restore full alpha and enable it.
        btnSure.setEnabled(false);
        btnSure.setAlpha(0.5f);

        NetTools.shared().post(this, "brand.addBrandV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                btnSure.setEnabled(true);
                btnSure.setAlpha(1);
                // Any other retCode leaves the user on the filled form with the button usable
                // again.
                if (response.getString("retCode").equals("200")) {
                    // 跳转到审核页面
                    jumpBrandNotOpen();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                btnSure.setEnabled(true);
                btnSure.setAlpha(1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used; its compressed path is preferred, and the real
        // path is taken when compression produced none.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
            if (images != null && images.size() > 0) {
                LocalMedia localMedia = images.get(0);
                String path = localMedia.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = localMedia.getRealPath();
                }
                ImageLoaderManager.loadImage(this, path, ivLogo);
                // Only the local path is kept here; uploading waits until submit.
                imageUrl = path;
            }
        }
    }

    private void upPic() {
        Map<String, String> images = new HashMap<>();
        // The generated name is both the key in the upload map and the key used to read the remote
        // URL back in success.
        String fileName = MBitmapUtil.generateFileName();
        images.put(fileName, imageUrl);
        // If the upload token cannot be had, the brand is not submitted and no message is shown
        // here; the button is enabled again.
        QNImage.shared().uploadImages(this, images, false, new QNImageNewHandler() {
            @Override
            public void success(Map<String, String> keyImageUrls) {
                btnSure.setEnabled(true);
                btnSure.setAlpha(1);
                // The button is enabled before submitting because requestCreateBrandSubmit
                // disables it again itself once its checks pass.
                requestCreateBrandSubmit(keyImageUrls.get(fileName));
            }

            @Override
            public void error(String msg) {
                btnSure.setEnabled(true);
                btnSure.setAlpha(1);
            }
        });
    }

    public void jumpBrandNotOpen() {
        Intent mainTabIntent = new Intent(this, BrandWaitOpenActivity.class);
        startActivity(mainTabIntent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        // Finishing removes the form so going back from the waiting screen does not return to it.
        finish();
    }

    private CityPickerWindow cityPickerWindow;
    private void showCityPicker() {
        // Created once and reused, so the choose listener is attached only one time.
        if(cityPickerWindow == null) {
            cityPickerWindow = new CityPickerWindow(this);
            cityPickerWindow.setOnCityChooseListener(new CityPickerWindow.OnCityChooseListener() {
                @Override
                public void onCityChoose(String province, String city, String area) {
                    provinceName = province;
                    cityName = city;
                    areaName = area;
                    tvArea.setText(province+" "+city+" " +area);
                }
            });
        }
        cityPickerWindow.show();
    }
    /**
     * Region names from the city picker; null until a region is chosen.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
}
