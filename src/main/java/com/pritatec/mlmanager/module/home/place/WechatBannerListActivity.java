/*
 * Shows the current place's WeChat banner entries in a vertical list and opens a detail screen for
 * one entry, or for none. onCreate builds the views and then fetches the list. The fetch posts the
 * place id from MyApplication to placeBanner.getBannerList. On a 200 retCode it replaces the
 * adapter data with the parsed NewsBean array. Whenever the detail screen comes back with
 * RESULT_OK, the list is fetched again, so changes made there appear here without reopening this
 * screen.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.module.home.place.adapter.WechatBannerListAdatper;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微信轮播图
 */
public class WechatBannerListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private WechatBannerListAdatper adater;
    View addImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wechat_banner_list);
        // The views and the adapter must exist before the request is sent, because its success
        // callback writes into adater.
        initView();
        requestBannerList();
    }

    private void initView() {

        initTitleLayout("微信轮播图设置");

        // The shared title bar's right button is made visible here; tapping it opens the detail
        // screen with a null bean.
        addImg = findViewById(R.id.top_right_btn);
        addImg.setVisibility(View.VISIBLE);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDetailVC(null);
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adater = new WechatBannerListAdatper(this);
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter's data is read at tap time, so the bean always matches the rows set
                // by the last successful fetch.
                NewsBean newsBean = (NewsBean) adapter.getData().get(position);
                jumpDetailVC(newsBean);
            }
        });
        // Binding attaches the adapter to the list once; later fetches only swap the rows through
        // setNewData.
        adater.bindToRecyclerView(recyclerView);
    }

    void jumpDetailVC(NewsBean newsBean) {

        Intent intent = new Intent(this, WechatBannerDetailActivity.class);
        // The key bean carries the tapped NewsBean, or null when the call comes from the top-right
        // button.
        intent.putExtra("bean", newsBean);
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK triggers a refetch; the request code is not checked.
        if (RESULT_OK==resultCode) {
            requestBannerList();
        }
    }

    public void requestBannerList() {

        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        NetTools.shared().post(this, "placeBanner.getBannerList",
                params,
                null, false, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject retData) {

                        // retCode is compared as a string. Any other code, and any failure
                        // callback, leaves the current rows untouched.
                        if (retData.getString("retCode").equals("200")) {
                            //正确返回
                            List<NewsBean> newsBeanList = JSONObject.parseArray(retData.getString("retData"), NewsBean.class);
                            adater.setNewData(newsBeanList);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                    }
                });
    }

}
