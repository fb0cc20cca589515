/*
 * Lets the user pick one or more presale reasons for a product and save them. On create it loads
 * the reason list into the adapter. Tapping a row flips its isSelected flag. The right-hand button
 * joins the selected ids with commas, posts them with the product id, and on success returns
 * RESULT_OK and closes.
 */
package com.pritatec.mlmanager.module.home.presale;

import android.app.Activity;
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
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.module.home.presale.adapter.PresaleReasonAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预售原因多选列表
 */
public class PresaleReasonActivity extends BaseActivity {

    private PresaleReasonAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Starts as an empty bean and is replaced only when the "data" extra is present. Its id is
     * sent as productId when the reasons are saved.
     */
    ActivityBean activityBean = new ActivityBean();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cocah_list);


        ActivityBean temp =(ActivityBean) getIntent().getSerializableExtra("data");
        if(temp != null){
            activityBean = temp;
        }

        mAdapter = new PresaleReasonAdapter();
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecyclerView);
        initTitleAndRightText("选择原因(可多选)","保存");
        // Toggles the tapped reason in place. The full notify redraws every row so that the
        // selection marks match the flags.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonBean item = (CommonBean) adapter.getData().get(position);
                if (item.isSelected) {
                    item.isSelected=false;
                } else {
                    item.isSelected=true;
                }
                adapter.notifyDataSetChanged();
            }
        });

        requestRoleList();

    }

    /**
     * Closes the screen with RESULT_OK and an isCustom flag of true, instead of saving reasons.
     */
    void jumpChooseCustom(){
        Intent ss = new Intent();
        ss.putExtra("isCustom",true);
        setResult(Activity.RESULT_OK,ss);
        finish();
    }



    @Override
    protected void onRightTextClick(View view) {
        requestUpReason();
    }

    /**
     * Collects the selected ids in list order. With nothing selected it shows a message and sends
     * no request.
     */
    private void requestUpReason() {
        List<CommonBean> data = mAdapter.getData();
        List<String> temp = new ArrayList<>();
        for (CommonBean bean : data) {
            if(bean.isSelected){
                temp.add(bean.id);
            }
        }

        if(temp.size() ==0){
            showMsg("请至少选择一种原因");
            return;
        }

        // Joins the ids with commas and no trailing separator: ids 3, 7 and 9 give "3,7,9", and a
        // single id 5 gives "5".
        String mIds="";
        for (int i = 0; i < temp.size(); i++) {
            if(i == temp.size()-1){
                mIds+=temp.get(i);
            }else {
                mIds+=temp.get(i)+",";
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("remarkTypeId", mIds);
        params.put("productId",activityBean.id);

        // On retCode "200" it returns RESULT_OK with an empty intent and finishes. Otherwise the
        // screen stays open with the selection intact.
        NetTools.shared().post(this, "brandPersonal.editPresaleRemarkType", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    /**
     * Sends no parameters. The adapter's data is replaced only when retCode is "200" and retData
     * is present; otherwise the list stays as it was.
     */
    private void requestRoleList() {
        NetTools.shared().post(this, "brandPersonal.getPresaleRemarkTypeList", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")&&response.containsKey("retData")) {
                    List<CommonBean> dataList = JSON.parseArray(response.getString("retData"), CommonBean.class);
                    mAdapter.setNewData(dataList);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }


}
