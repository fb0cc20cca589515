/*
 * Shows share traffic for the product passed in the "data" extra: a header with the number and
 * ratio of members who shared, and a single unpaged list of sharers below it. The header is built
 * once in onCreate and filled in from the response, so it must exist before getLogList runs. For
 * category "5" products the header shows an arrow and opens ShareDataDetailActivity with the same
 * product bean.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDataListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private ActivityBean receiveData = new ActivityBean();
    private ShareDataAdapter mAdapter;
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logcat);

        initTitleLayout("分享流量");

        receiveData = (ActivityBean) getIntent().getSerializableExtra("data");

        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShareDataAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Inflated without a parent and handed to the adapter as its header, which stays above the
        // rows when setNewData swaps the list.
        headerView = getLayoutInflater().inflate(R.layout.layout_share_data_header, null);

        // Arrow visibility and the click handler use the same category test, so only category 5
        // headers look and act as links.
        headerView.findViewById(R.id.iv_right).setVisibility(receiveData.productCategory.equals("5") ? View.VISIBLE : View.GONE);
        if (receiveData.productCategory.equals("5")){
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShareDataListActivity.this, ShareDataDetailActivity.class);
                    intent.putExtra("data", receiveData);
                    startActivity(intent);
                }
            });
        }
        mAdapter.setHeaderView(headerView);

        getLogList();
    }

    private void getLogList() {

        Map<String, String> params = new HashMap<>();
        params.put("productId", receiveData.id);

        NetTools.shared().post(this, "place.activeApplyShareList", params, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int responseCode, JSONObject responseData) {

                String retCode = responseData.getString("retCode");
                if (retCode.equals("200") && responseData.containsKey("retData")) {

                    // Here retData is an object, not an array. Rows come from its list field, and
                    // the header text comes from userShareNum and userRatio read as strings, so 12
                    // and 30 give 12人 (占比30%).
                    List<ActivityBean.ShareDataBean> listTem = JSON.parseArray(responseData.getJSONObject("retData").getString("list"), ActivityBean.ShareDataBean.class);

                    ((TextView) headerView.findViewById(R.id.tv_content)).setText(responseData.getJSONObject("retData").getString("userShareNum") + "人 (占比" + responseData.getJSONObject("retData").getString("userRatio") + "%)");
                    // 刷新数据
                    mAdapter.setNewData(listTem);
                }
            }

            @Override
            public void onFailure(int ret, String error) {

                endRefresh();
            }
        });
    }
}
