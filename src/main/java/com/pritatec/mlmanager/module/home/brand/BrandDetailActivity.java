/*
 * Shows the current brand's details, read from MyApplication, above a paged list of the brand's
 * purchase orders fetched from "brand.getBuyList". When the intent passes isShowBrandDetail as
 * false, the same screen becomes an order list. In that mode it hides the detail block, retitles
 * itself, adds isModule=2 to the request and shows an empty view when there are no orders.
 * getSelfHavePlaces fetches the user's brands, saves the one matching the current brandId and
 * reruns initData, which also reloads the order list. Tapping the logo starts a pick-and-crop
 * flow. onActivityResult previews the picked image and upPic uploads it through QNImage.
 * requestCreateBrandSubmit then sends the uploaded logo with "brand.editBrand" and closes the
 * screen with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.ModuleOrderBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.module.home.brand.adapter.BrandModuleAdapter;
import com.pritatec.mlmanager.module.home.sms.SmsActivity;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//品牌详情
public class BrandDetailActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rvModuleProList;
    /**
     * Created with the field so it already exists when initView attaches it and sets its empty
     * view.
     */
    private BrandModuleAdapter mBrandModuleAdapter = new BrandModuleAdapter();

    private CircularImage ivLogo;

    private MRelativeLayout layoutSms, layoutEarn;
    private EditText tvManageName;
    private TextView tvTime, tvMpDate;
    private SmartRefreshLayout refreshLayout;

    private LinearLayout layoutVip;

    /**
     * Read from the intent with a default of true. It switches both the layout and the request
     * parameters.
     */
    private boolean isShowBrandDetail;
    /**
     * Page of the order list to load next. 1 means the reply replaces the list, and anything
     * higher means it is appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteTheme();
        setContentView(R.layout.activity_brand_detail);
        initView();
        initData();
        // When this call finds the current brand, it runs initData again, which requests page 1 of
        // the orders a second time.
        getSelfHavePlaces();
    }

    void initView() {
        initTitleLayout("品牌信息");
        isShowBrandDetail = getIntent().getBooleanExtra("isShowBrandDetail", true);
        // Must be set before the logo can be tapped, since onClick uses it.
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        ivLogo = findViewById(R.id.iv_logo);
        ivLogo.setOnClickListener(this);
        layoutSms = findViewById(R.id.layout_sms);
        tvTime = findViewById(R.id.tv_time);
        layoutEarn = findViewById(R.id.layout_earn);
        tvManageName = findViewById(R.id.tv_manage_name);
        tvMpDate = findViewById(R.id.tv_mp_date);
        layoutVip = findViewById(R.id.layout_vip);
        layoutVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.app.showVipMsg(MyApplication.getBrandValue("brandName"));
            }
        });

        layoutEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpEarnVC();
            }
        });
        layoutSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSmsVC();
            }
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSelfHavePlaces();
                // pageIndex is reset to 1 before getBuyList so the reply replaces the list rather
                // than appending to it.
                pageIndex = 1;
                getBuyList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before the request and lowered again on failure, so a failed
                // load-more asks for the same page on the next try.
                pageIndex++;
                getBuyList();
            }
        });

        rvModuleProList = findViewById(R.id.rvModuleProList);
        rvModuleProList.setAdapter(mBrandModuleAdapter);
        rvModuleProList.setLayoutManager(new LinearLayoutManager(this));

        // Order-only mode hides the brand detail block and shows an empty view in place of an
        // empty list.
        if (!isShowBrandDetail){
            initTitleLayout("全部订单");
            findViewById(R.id.layoutBrandDetail).setVisibility(View.GONE);
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
            mBrandModuleAdapter.setEmptyView(emptyView);
        }
    }

    private void initData() {
        //加载logo图片
        ImageLoaderManager.loadImage(this, MyApplication.getBrandValue("logoImage"), ivLogo);
        //负责人 创始人
        tvManageName.setText(MyApplication.getBrandValue("founderName"));
        //开通品牌会员
        if (MyApplication.isVipShop()) {
            // The stored expiry text is shown followed by "到期" (expires), or "未开通" when the brand
            // is not a VIP shop.
            tvTime.setText(MyApplication.getBrandValue("overDate") + "到期");
        } else {
            tvTime.setText("未开通");
        }
        //开通手机店
        if (MyApplication.isOpenMP()) {
            tvMpDate.setText(MyApplication.getBrandValue("mpOverDate") + "到期");
        } else {
            tvMpDate.setText("未开通");
        }
        getBuyList();
    }

    public void getBuyList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // isModule=2 is sent only in order-only mode; the detail mode sends just the paging
        // parameters.
        if(!isShowBrandDetail){
            params.put("isModule", String.valueOf(2));
        }
        NetTools.shared().post(this, "brand.getBuyList", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // stopLoading is called on every reply so whichever of refresh or load-more
                // started the request is finished.
                stopLoading();
                String code = response.getString("retCode");
                if (code.equals("200")) {
                    JSONArray array = response.getJSONArray("retData");
                    List<ModuleOrderBean> infoBeans = JSONObject.parseArray(array.toJSONString(), ModuleOrderBean.class);
                    // For example, a pull-to-refresh sets page 1 and setNewData replaces the rows.
                    // A load-more then moves to page 2, and addData appends up to 20 more.
                    if (pageIndex == 1) {
                        mBrandModuleAdapter.setNewData(infoBeans);
                    } else {
                        mBrandModuleAdapter.addData(infoBeans);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                // This undoes the load-more increment and never drops below page 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    public void getSelfHavePlaces() {
        Map<String, String> params = new HashMap<>();
        params.put("puserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "place.getSelfHavePlaces", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                stopLoading();
                String code = response.getString("retCode");
                if (code.equals("200")) {
                    JSONArray array = response.getJSONArray("retData");
                    List<BrandBean> brandBeans = JSONObject.parseArray(array.toJSONString(), BrandBean.class);
                    if (brandBeans != null && brandBeans.size() > 0) {
                        for (BrandBean bean : brandBeans) {
                            //找到和当前品牌相等的品牌 更新品牌信息
                            if (bean.brandId.equals(MyApplication.getBrand().brandId)) {
                                MyApplication.saveBrand(bean);
                                initData();
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
            }
        });
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    void jumpEarnVC() {
        Intent intent = new Intent(this, BrandEarnActivity.class);
        pushNext(intent);
    }

    void jumpSmsVC() {
        Intent intent = new Intent(this, SmsActivity.class);
        pushNext(intent);
    }

    private PictureSelectorHelper pictureSelectorHelper;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_logo) {
            // The picked image comes back through onActivityResult, which reacts only to
            // PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
            pictureSelectorHelper.chooseClipPic(this, 1, 1, 1);
        }
    }

    /**
     * Local path of the last picked image, which is what upPic uploads; it is not the remote
     * address.
     */
    private String imageUrl = "";

    /**
     * The current brandName and brandId are sent as stored, so this edit changes only the logo.
     * logoImage is left out when empty. On retCode 200 a flag is set for the home screen to
     * refresh, and the activity finishes with RESULT_OK.
     */
    private void requestCreateBrandSubmit(String logoImage) {
        String name = MyApplication.getBrandValue("brandName");
        Map<String, String> params = new HashMap<>();
        params.put("brandName", name);
        params.put("brandId", MyApplication.getBrandValue("brandId"));
        if (!StringUtil.isEmpty(logoImage)) {
            params.put("logoImage", logoImage);
        }
        NetTools.shared().post(this, "brand.editBrand", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String code = response.getString("retCode");
                if (code.equals("200")) {
                    MyApplication.needUpdateHomePlaceMsg = true;
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> resultPics = PictureSelector.obtainSelectorList(data);
            if (resultPics != null && resultPics.size() > 0) {
                LocalMedia localMedia = resultPics.get(0);
                // The compressed file is preferred, and the real path is used when no compressed
                // path was produced.
                String path = localMedia.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = localMedia.getRealPath();
                }
                imageUrl = path;
                // The local image is shown as a preview before the upload finishes.
                ImageLoaderManager.loadImage(this, path, ivLogo);
                if (!StringUtil.isEmpty(imageUrl)) {
                    upPic();
                }
            }
        }
    }

    private void upPic() {
        Map<String, String> paramImages = new HashMap<>();
        // The same generated key is used to send the file and to read its uploaded value back in
        // success.
        String key = MBitmapUtil.generateFileName();
        paramImages.put(key, imageUrl);
        QNImage.shared().uploadImages(this, paramImages, false, new QNImageHandler() {
            @Override
            public void success(Map<String, String> images) {
                String logupImage = images.get(key);
                requestCreateBrandSubmit(logupImage);
            }
        });
    }


}
