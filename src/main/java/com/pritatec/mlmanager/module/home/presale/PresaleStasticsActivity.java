/*
 * Lists each staff member's presale target and completion for the product activity passed in as
 * "data". The isUserSelf flag chooses both the server method that is queried and the adapter's
 * display mode. Tapping a row's tv_msg opens PresaleReasonActivity, and any RESULT_OK that comes
 * back reloads the list. The right text opens the sales ranking for the same activity. The first
 * load, pull-to-refresh and result reloads all go through requestTargetList.
 */
package com.pritatec.mlmanager.module.home.presale;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.presale.adapter.PresaleStasticsAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预售任务统计：每位员工的目标与完成；isUserSelf 时为本人任务，可提交未完成原因
 */
public class PresaleStasticsActivity extends BaseActivity {

    /**
     * Defaults to a fresh bean, so a missing extra still lets the header and the request run,
     * using whatever default values the bean holds.
     */
    private ActivityBean activityBean = new ActivityBean();
    private boolean isUserSelf;
    private PresaleStasticsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presale_stastics);
        ActivityBean temp = (ActivityBean) getIntent().getSerializableExtra("data");
        if (temp != null) {
            activityBean = temp;
        }
        isUserSelf = getIntent().getBooleanExtra("isUserSelf", false);
        initTitleAndRightText("任务统计", "销售排名");
        ((TextView) findViewById(R.id.tv_name)).setText(activityBean.productName);
        ((TextView) findViewById(R.id.tv_target)).setText("目标金额：" + activityBean.presaleTargetPrice + "  目标数量：" + activityBean.presaleTargetNum);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PresaleStasticsAdapter(this);
        // The adapter is given the same own-task flag that selects the request method, so its rows
        // match the data being loaded.
        mAdapter.isUserSelf = isUserSelf;
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the tv_msg child reacts. The whole activity bean is passed on, not the tapped
            // row, so the reason screen is opened per activity and not per staff member.
            if (view.getId() == R.id.tv_msg) {
                Intent intent = new Intent(PresaleStasticsActivity.this, PresaleReasonActivity.class);
                intent.putExtra("data", activityBean);
                pushNextWithResult(intent, 10);
            }
        });
        initRefreshLayout();
        requestTargetList();
    }

    @Override
    protected void onRightTextClick(android.view.View v) {
        super.onRightTextClick(v);
        Intent intent = new Intent(this, PresaleSaleRankActivity.class);
        intent.putExtra("data", activityBean);
        pushNext(intent);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        requestTargetList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whatever the request code, so a submitted reason is
        // reflected.
        if (resultCode == RESULT_OK) {
            requestTargetList();
        }
    }

    private void requestTargetList() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", activityBean.id);
        // Both methods take the same single productId parameter. Only the endpoint changes between
        // the own-task list and the place-wide list.
        String method = isUserSelf ? "brandPersonal.getPresaleTargetList" : "place.activePresaleTargetList";
        NetTools.shared().post(this, method, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // endRefresh runs first on both success and failure, so the refresh indicator
                // always stops. This holds even when retCode is not 200 and the list is left as it
                // was.
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<StaffBean> list = JSON.parseArray(response.getString("retData"), StaffBean.class);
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
