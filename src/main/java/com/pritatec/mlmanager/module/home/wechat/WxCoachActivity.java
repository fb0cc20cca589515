/*
 * Lets staff be reordered by drag and shown or hidden, then saves the result. onCreate only sets
 * the title and save action and requests the employee list. initView runs when that reply arrives
 * and builds a WxCoachAdapter with long-press drag on each row's layout_2 through ItemTouchHelper.
 * Tapping the right-hand text sends each StaffBean's employeId and isDisplay in the adapter's
 * current order, and calls goPop on a 200 reply.
 */
package com.pritatec.mlmanager.module.home.wechat;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WxCoachActivity extends BaseActivity  {

    /**
     * Both fields stay null until the employee list arrives, so saving before then does nothing.
     */
    private RecyclerView mRecyclerView;
    private WxCoachAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleAndRightText("教练首页显示设置", "保存");
        // Requests the employee list; its reply builds the view.
        getRoleList();
    }

    private void initView(List<StaffBean> list) {
        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WxCoachAdapter(list);
        mAdapter.bindToRecyclerView(mRecyclerView);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Rows drag only by their layout_2 view on long press. Moving a row reorders the adapter's
        // data list, which is the list requestSaveWXIcon reads.
        mAdapter.enableDragItem(itemTouchHelper, R.id.layout_2, true);
        mAdapter.setOnItemDragListener(onItemDragListener);

    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        requestSaveWXIcon();
    }

    private void getRoleList() {
        HashMap<String, String> params = new HashMap<>();
        NetTools.shared().post(this, "place.getWxEmployeList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        String s = response.getString("retData");
                        // The empty list is replaced by parseArray's result. Only a 200 retCode
                        // with retData builds the view; a failure leaves it unbuilt.
                        List<StaffBean> roleInfolList = new ArrayList<>();
                        roleInfolList = JSON.parseArray(s, StaffBean.class);
                        initView(roleInfolList);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
    /**
     * The drag hooks take no action; the saved order comes from the adapter's own data list.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };
    /**
     * Serializes the list in display order into an array of objects holding employeId and
     * isDisplay. For example, two staff with the first one hidden produce two objects in that
     * order, the first with isDisplay "0".
     */
    private void requestSaveWXIcon() {
        if (mAdapter == null) return;
        Map<String,String> parmas = new HashMap<>();
        List<StaffBean> list = mAdapter.getData();
        JSONArray jsonArray = new JSONArray();
        for (StaffBean bean:list){
            Map<String,Object> jsonObject = new HashMap<>();
            jsonObject.put("employeId",bean.employeId);
            jsonObject.put("isDisplay",bean.isDisplay);
            jsonArray.add(jsonObject);
        }
        // The whole array is sent as one JSON string parameter.
        parmas.put("employeList",jsonArray.toJSONString());
        NetTools.shared().post(this, "place.saveWxEmploye", parmas, parmas, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The screen closes only on success; other replies and failures leave it open for
                // another try.
                if (response.getString("retCode").equals("200"))
                    goPop();
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
}
