/*
 * Shows the place's SMS templates from placeSms.getTplList and serves two uses, chosen by the
 * "isChoosePsd" extra. As a picker it returns the tapped NewsBean under "bean" with RESULT_OK and
 * closes; otherwise a tap opens SmsPsdDetailActivity to edit the template. The top-right button
 * opens the same detail screen with no bean, to add a template. Both detail launches use request
 * code 10, and any OK result, like a pull-to-refresh, reloads the whole list, which has no paging.
 */
package com.pritatec.mlmanager.module.home.sms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.module.home.sms.adapter.SmsPsdListAdatper;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信模板：isChoosePsd 时点击以 "bean" 返回模板，否则进入模板编辑
 */
public class SmsPsdListActivity extends BaseActivity {

    private boolean isChoosePsd;
    private SmsPsdListAdatper mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_psd_list);
        isChoosePsd = getIntent().getBooleanExtra("isChoosePsd", false);
        initTitleLayout(isChoosePsd ? "选择短信模板" : "短信模板");
        View addBtn = findViewById(R.id.top_right_btn);
        // When the layout has no top-right button, adding a template is not offered.
        if (addBtn != null) {
            addBtn.setVisibility(View.VISIBLE);
            addBtn.setOnClickListener(v -> pushNextWithResult(new Intent(SmsPsdListActivity.this, SmsPsdDetailActivity.class), 10));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives true when editing and false when picking.
        mAdapter = new SmsPsdListAdatper(!isChoosePsd);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean bean = mAdapter.getData().get(position);
            // In picker mode the template goes back to the caller; SmsSendActivity reads it under
            // request code 11.
            if (isChoosePsd) {
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(SmsPsdListActivity.this, SmsPsdDetailActivity.class);
                intent.putExtra("bean", bean);
                pushNextWithResult(intent, 10);
            }
        });
        initRefreshLayout();
        getTplList();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getTplList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the list; requestCode is not checked because only code 10 is used
        // here.
        if (resultCode == RESULT_OK) {
            getTplList();
        }
    }

    private void getTplList() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        NetTools.shared().post(this, "placeSms.getTplList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // A non-200 reply or a reply without retData leaves the old list showing; a good
                // reply replaces the whole list.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<NewsBean> list = JSON.parseArray(response.getString("retData"), NewsBean.class);
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }
}
