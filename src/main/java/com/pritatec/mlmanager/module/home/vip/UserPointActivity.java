/*
 * Shows one member's point balance and a paged list of point records, and opens a screen to add or
 * deduct points. pageIndex is the shared paging cursor: pull-to-refresh sets it back to 1 and each
 * load-more raises it by one, and both then run the same request. Each reply replaces the list on
 * page 1 or appends to it otherwise, and always rewrites the balance text. An OK result from the
 * add/deduct screen triggers a refresh, so the balance and first page reload.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.PointBean;
import com.pritatec.mlmanager.module.home.vip.adapter.UserPointAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员积分记录
 */
public class UserPointActivity extends BaseActivity {

    private RecyclerView mRecycleView;
    private UserPointAdapter mAdapter;
    /**
     * 1-based page cursor sent as pageIndex; the success handler reads it to choose replace or
     * append, and the failure handler rolls it back.
     */
    public int pageIndex = 1;
    private int pageSize = 20;
    private String puserId;
    private TextView pointText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_point);
        puserId = getIntent().getStringExtra("puserId");
        initView();
        getUserPointRecordList();
    }


    private void initView() {
        initTitleLayout("");
        initRefreshLayout();
        pointText=findViewById(R.id.tv_point);
        mRecycleView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserPointAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        // The adapter calls this when the list reaches its end; the cursor is raised first so the
        // request asks for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                getUserPointRecordList();
            }
        },mRecycleView);

        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPoint(true);
            }
        });
        findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPoint(false);
            }
        });
    }
    /**
     * b is true for the add button and false for the deduct one; it travels as the isAdd extra
     * with the member id, under request code 10.
     */
    private void addPoint(boolean b){
        Intent intent=new Intent(UserPointActivity.this,ViperPointActivity.class);
        intent.putExtra("isAdd",b);
        intent.putExtra("puserId",puserId);
        pushNextWithResult(intent,10);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; requestCode is not checked, so any OK result reloads from page
        // 1.
        if (resultCode==-1){
            onRefresh();
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        getUserPointRecordList();
    }

    private void getUserPointRecordList() {
        Map<String, String> param = new HashMap<>();
        param.put("placeId", MyApplication.getPlaceId());
        param.put("puserId", puserId);
        param.put("pageIndex", pageIndex + "");
        param.put("pageSize", pageSize + "");

        NetTools.shared().post(this, "placeUser.getUserPointRecordList", param, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int requestId, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    JSONObject retDataObj = response.getJSONObject("retData");
                    pointText.setText(retDataObj.getString("point"));
                    List<PointBean> list = JSON.parseArray(retDataObj.getString("list"), PointBean.class);
                    // Page 1 replaces the list, so a refresh drops earlier pages instead of
                    // appending to them.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // With pageSize 20, a page of 13 rows calls loadMoreEnd and stops further
                    // loading, while a full 20 calls loadMoreComplete so the next scroll asks for
                    // the next page.
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(int requestId, String error) {
                endRefresh();
                // Undoing the increment makes the retry request the same page again; a failed page
                // 1 leaves the cursor at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }
}
