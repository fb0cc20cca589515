/*
 * Shows the recharge record list. After setting up the title and a RecyclerView, it posts
 * brandSms.getBuyList once with no parameters and fills the adapter with the parsed rows. There is
 * no paging or refresh; a failed request or a non-200 retCode leaves the list empty.
 */
package com.pritatec.mlmanager.module.home.sms;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.SmsBean;
import com.pritatec.mlmanager.module.home.sms.adapter.SmsPayAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.List;

public class SmsPayActivity extends BaseActivity {

    // 充值记录
    private SmsPayAdapter mAdapter;
    private RecyclerView mRecycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_place);
        initView();
        getUserPointRecordList();
    }

    private void initView(){
        initTitleLayout("充值记录");
        mRecycleView = (RecyclerView)findViewById(R.id.choose_place_recycler);
        // Gives the list a light grey background.
        mRecycleView.setBackgroundColor(Color.parseColor("#f4f4f4"));
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SmsPayAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
    }

    private void getUserPointRecordList(){

        // Params are null, so the whole record list arrives in one response.
        NetTools.shared().post(this, "brandSms.getBuyList", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                if(object.getString("retCode").equals("200"))
                {
                    if(!object.containsKey("retData")) return;
                    // Rows are parsed into SmsBean, the same bean the SMS lists use.
                    List<SmsBean> pointRecordBeans = JSON.parseArray(object.getString("retData"),SmsBean.class);
                    // setNewData replaces the adapter's contents with the parsed rows.
                    mAdapter.setNewData(pointRecordBeans);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

        });
    }



}
