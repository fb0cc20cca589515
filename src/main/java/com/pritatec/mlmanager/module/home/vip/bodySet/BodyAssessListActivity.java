/*
 * Shows one member's body-assessment reports as a vertical list and opens BodyEditActivity to view
 * a report or start a new one. onCreate reads the member from the "viper" extra. If it is present,
 * it builds the list and asks the server for that member's reports with
 * "place.getUserBodyAssessList", keyed by puserId. Tapping a row passes the report with status 2,
 * while the add button passes no report. Any RESULT_OK coming back from the edit screen triggers a
 * fresh request, so the list shows saved changes.
 */
package com.pritatec.mlmanager.module.home.vip.bodySet;

import android.app.Activity;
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
import com.pritatec.mlmanager.bean.BodyAssessBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.vip.bodySet.adapter.BodyAssessListAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyAssessListActivity  extends BaseActivity {

    ViperBean viperBean;

    private BodyAssessListAdapter adater;
    private RecyclerView recyclerView;
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_list);
        // The member must arrive as a Serializable ViperBean under the "viper" key; jumpDetailVC
        // passes the same object on under that key.
        viperBean = (ViperBean) getIntent().getSerializableExtra("viper");
        // Returning here skips initView and the request, so the list, adapter and click handlers
        // are never created, and the activity stays open without them.
        if (viperBean == null) {
            showMsg("未获取会员信息");
            return;
        }

        initView();
        requestFeedBackList();
    }

    private void initView() {
        initTitleLayout("身体评估");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adater=new BodyAssessListAdapter();
        // position indexes the adapter's own data list, which only ever holds BodyAssessBean from
        // setNewData, so the cast holds.
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BodyAssessBean assessBean = (BodyAssessBean) adapter.getData().get(position);
                jumpDetailVC(assessBean);
            }
        });
        adater.bindToRecyclerView(recyclerView);

        // The empty view appears whenever the adapter's list is empty, for example before the
        // first response arrives or when retData is an empty array.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView textView = view.findViewById(R.id.tv_content);
        textView.setText("还没有报告～");
        adater.setEmptyView(view);

        findViewById(R.id.add_new).setVisibility(View.VISIBLE);
        findViewById(R.id.add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDetailVC(null);
            }
        });

    }

    /**
     * An existing report is sent with status 2 under "detail". For a new report (null), neither
     * extra is set, so the edit screen gets only the member. Request code 10 routes the reply to
     * onActivityResult.
     */
    void jumpDetailVC(BodyAssessBean assessBean){
        Intent intent = new Intent(this, BodyEditActivity.class);
        if (assessBean != null) {
            intent.putExtra("detail",assessBean);
            intent.putExtra("status",2);
        }
        intent.putExtra("viper",viperBean);
        pushNextWithResult(intent,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so RESULT_OK from any started screen reloads the list. A
        // cancel leaves the current rows as they are.
        if (resultCode == Activity.RESULT_OK) {
            requestFeedBackList();
        }
    }

    public void requestFeedBackList(){
        Map<String,String> params = new HashMap<>() ;
        // Relies on viperBean being non-null, which onCreate ensures before calling this for the
        // first time.
        params.put("puserId", viperBean.puserId);
        NetTools.shared().post(this,
                "place.getUserBodyAssessList",
                params,
                null,
                false,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Only retCode "200" replaces the rows. Other codes and onFailure leave
                        // the list untouched and show nothing to the user.
                        if (response.getString("retCode").equals("200") ) {
                            String retData = response.getString("retData");
                            // retData must be a JSON array of report objects. setNewData replaces
                            // the whole list rather than appending, so every refresh reloads all
                            // reports at once.
                            List<BodyAssessBean> beans = JSON.parseArray(response.getString("retData"), BodyAssessBean.class);
                            adater.setNewData(beans);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {

                    }
                }
        );
    }

}
