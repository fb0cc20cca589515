/*
 * Shows the brands passed in through the intent as a grouped list and, when a brand row is tapped,
 * picks a usable place for it and opens the main screen. initView builds the list: brands whose
 * isFounder is "1" go under a "created" header, all others under a "joined" header. A tap checks
 * the brand status, then chooses a place whose status is "1". It stores the brand through
 * MyApplication and calls requestGetPlaceDetail with that place's id. On a 200 reply the place
 * detail is stored, and jumpMain replaces this screen with MainActivity once a place id is
 * readable back.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.customview.BenefitView;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.home.brand.adapter.BrandChooseMutiAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//选择品牌
public class BrandChooseActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private BrandChooseMutiAdapter adater;
    /**
     * Replaced in initView by the intent extra. If the extra is absent this becomes null and the
     * list keeps no rows.
     */
    ArrayList<BrandBean> brandBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_recycle);
        initView();
    }

    private void initView() {
        initTitleLayout("选择品牌");
        initRefreshLayout();

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Starts with no data; the grouped rows arrive later through setNewData once the intent
        // extra is read.
        adater = new BrandChooseMutiAdapter(null);
        adater.bindToRecyclerView(recyclerView);
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MultiItemEntity> multiItemEntityList = adapter.getData();
                MultiItemEntity multiItemEntity = multiItemEntityList.get(position);
                // Only brand rows react to taps; a tap on a GroupItem header does nothing.
                if(multiItemEntity instanceof ChildItem){
                    BrandBean brandBean = (BrandBean) ((ChildItem) multiItemEntity).getData();
                    // The status is checked before any place is looked at: "10" shows an
                    // under-review alert, and "11" opens the BenefitView window instead of
                    // selecting.
                    if(brandBean.status.equals("10")){
                        showAlert("品牌审核中");
                        return;
                    }
                    if(brandBean.status.equals("11")){
                        BenefitView.shared().showWindow(BrandChooseActivity.this,false,null);
                        return;
                    }
                    boolean canSelect = false;
                    PlaceBean pB = null;
                    // The first place wins if its status is "1"; otherwise the whole list is
                    // scanned for the first place with status "1". For example, places with
                    // statuses "0", "1", "1" pick the second one. A null or empty place list falls
                    // to the no-permission alert below.
                    if (brandBean.placeList != null && brandBean.placeList.size() != 0) {
                         pB = brandBean.placeList.get(0);
                        if(pB.status.equals("1")){
                            canSelect = true;
                        }else{
                            for (PlaceBean placeBean : brandBean.placeList) {
                                if (placeBean.status.equals("1")) {
                                    canSelect = true;
                                    pB = placeBean;
                                    break;
                                }
                            }

                            if (!canSelect) {
                                showAlert("品牌下无可用场馆");
                                return;
                            }
                        }

                        if(brandBean == null){
                            CrashReport.postCatchedException(new Exception("BrandChooseActivity :brand is null"));
                        }
                        // The brand is stored before the place request, so it stays saved even if
                        // that request fails.
                        MyApplication.saveBrand(brandBean);
                        requestGetPlaceDetail(pB.id);
                    } else {
                        showAlert("品牌无权限,请向馆主反馈");
                    }

                }


            }
        });

        brandBeans = (ArrayList<BrandBean>) getIntent().getSerializableExtra("brandBeans");
        if (brandBeans != null) {
            List<MultiItemEntity> list = new ArrayList<>();
            List<MultiItemEntity> creates = new ArrayList<>();
            List<MultiItemEntity> adds = new ArrayList<>();
            // Each section header is added lazily when its first brand appears, so a section with
            // no brands has no header. For example, [founder A, joined B, founder C] becomes
            // [created header, A, C, joined header, B].
            for (BrandBean item : brandBeans) {
                if(item.isFounder.equals("1")){
                    if(creates.size() == 0){
                        GroupItem group = new GroupItem();
                        group.setData("创建的品牌");
                        creates.add(group);
                    }
                    ChildItem child = new ChildItem();
                    child.setData(item);
                    creates.add(child);
                }else{
                    if (adds.size() == 0) {
                        GroupItem group = new GroupItem();
                        group.setData("加入的品牌");
                        adds.add(group);
                    }
                    ChildItem child = new ChildItem();
                    child.setData(item);
                    adds.add(child);
                }
            }
            // Created brands always come before joined ones, whatever their order in the extra.
            list.addAll(creates);
            list.addAll(adds);
            adater.setNewData(list);
        }

    }

    /**
     * Replies other than retCode 200 with retData, and failures, leave the user on this screen
     * with no message.
     */
    private void requestGetPlaceDetail(String placeId) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", placeId);
        NetTools.shared().post(this, "place.getPlaceDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String code = response.getString("retCode");
                if (code.equals("200") && response.containsKey("retData")) {
                    PlaceBean placeBean = JSON.parseObject(response.getString("retData"), PlaceBean.class);
                    MyApplication.savePlace(placeBean);
                    // The stored place id is read back after savePlace, and the screen moves on
                    // only if it is non-empty.
                    if (!StringUtil.isEmpty(MyApplication.getPlaceId())) {
                        jumpMain();
                    } else {
                        showAlert("login 储存placeId 失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * finish runs after the fade transition is set, so Back from the main screen does not return
     * to this chooser.
     */
    public void jumpMain() {
        Intent intent = new Intent(BrandChooseActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }
}
