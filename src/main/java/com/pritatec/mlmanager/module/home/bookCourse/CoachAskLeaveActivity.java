/*
 * Shows a refreshable list of coaches with their latest rest entry and opens the selected coach's
 * rest records. onCreate wires up the adapter, then getCoachLeaveList fills it. The same loader
 * runs on pull-to-refresh and each time the records screen returns, so the adapter data is the
 * only state, and it is always replaced as a whole.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.CoachAskLeaveAdater;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教练休息：列出教练和最近一次休息，点击进入该教练的休息记录
 */
public class CoachAskLeaveActivity extends BaseActivity {

    /**
     * Holds the rows as StaffBean items; the click handler reads the tapped coach from this data
     * by its position.
     */
    private CoachAskLeaveAdater mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_noti_list);
        initTitleLayout("教练休息");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CoachAskLeaveAdater(this);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CoachAskLeaveActivity.this, AskLeaveListActivity.class);
                // The tapped StaffBean goes to AskLeaveListActivity under the "coach" key; request
                // code 10 is never checked when the screen returns.
                intent.putExtra("coach", mAdapter.getData().get(position));
                pushNextWithResult(intent, 10);
            }
        });
        initRefreshLayout();
        getCoachLeaveList();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getCoachLeaveList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaves may have been added or removed in the record screen.
        getCoachLeaveList();
    }

    /**
     * Posts place.employeLeaveList with no parameters and replaces all adapter data with the
     * parsed list. endRefresh runs on both outcomes, so the refresh spinner always stops.
     */
    private void getCoachLeaveList() {
        Map<String, String> params = new HashMap<>();
        NetTools.shared().post(this, "place.employeLeaveList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // A reply without retCode 200 or without retData leaves the current rows as they
                // are; an empty array leaves the adapter empty, so the empty view shows.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<StaffBean> list = JSON.parseArray(response.getString("retData"), StaffBean.class);
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failed request keeps the rows from the previous load.
                endRefresh();
            }
        });
    }
}
