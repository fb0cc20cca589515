/*
 * Lets the user switch WeChat home menu entries on or off, reorder them, and save the result.
 * onCreate builds a draggable list with an empty adapter, then fetches the entries from
 * place.getWxIconList. The adapter holds one shared list: drag moves reorder it and switch taps
 * update it in place. Tapping the "保存" title text sends the enabled entries, in their current
 * on-screen order, to place.saveWxIcon and closes the screen on success.
 */
package com.pritatec.mlmanager.module.home.wechat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微信菜单
 */
public class WxMenuActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private WxMenuAdapter mAdapter;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleAndRightText("微信首页菜单设置", "保存");
        // The adapter starts empty and getRoleList fills it once the response arrives, so the list
        // is blank until then and stays blank if the request fails.
        initView(null);
        getRoleList();
    }

    private void initView(List<CommonBean> contacts) {
        mRecyclerView = (RecyclerView) this.findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; setNewData in getRoleList replaces it later.
        mAdapter = new WxMenuAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Drags start from the R.id.layout_2 view of a row; the true flag makes a long press on
        // that view begin the drag.
        mAdapter.enableDragItem(itemTouchHelper, R.id.layout_2, true);
        mAdapter.setOnItemDragListener(onItemDragListener);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d("==========", "zzzzzzzzzz");
            }
        });
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        requestSaveWXIcon();
    }

    private void getRoleList() {
        Map<String, String> paramsMap = new HashMap<>();
        NetTools.shared().post(this, "place.getWxIconList", paramsMap, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a retCode of "200" together with a retData object rebuilds the list; any
                // other reply leaves the current rows unchanged.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        // Enabled entries go first, each forced to isSelected = true, followed by
                        // the disabled ones in server order; e.g. choiceList [A, B] and
                        // noChoiceList [C] give rows A(on), B(on), C.
                        List<CommonBean> tempBeans = new ArrayList<>();
                        List<CommonBean> commonChoiceBeans = JSON.parseArray(response.getJSONObject("retData").getString("choiceList"), CommonBean.class);
                        for (CommonBean commonBean : commonChoiceBeans) {
                            commonBean.isSelected = true;
                            tempBeans.add(commonBean);
                        }
                        List<CommonBean> commonNoChoiceBeans = JSON.parseArray(response.getJSONObject("retData").getString("noChoiceList"), CommonBean.class);
                        tempBeans.addAll(commonNoChoiceBeans);
                        mAdapter.setNewData(tempBeans);
                    }
                }
            }

            // Nothing is done here on failure, so the list keeps its previous contents.
            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    private void requestSaveWXIcon() {
        Map<String, String> paramsMap = new HashMap<>();
        // Reads the adapter's live list, so the order reflects any drags and isSelected reflects
        // switch taps.
        List<CommonBean> commonBeans = mAdapter.getData();
        JSONArray jsonArray = new JSONArray();
        // Counts the selected entries so that an all-off menu is refused before any request is
        // sent.
        int i = 0;
        for (CommonBean commonBean : commonBeans) {
            if (commonBean.isSelected) {
                i++;
                // Each entry is sent as an object holding only its iconType; e.g. rows A(on),
                // C(off), B(on) produce [{"iconType":A},{"iconType":B}], and the array order is
                // the saved order.
                Map<String, Object> map = new HashMap<>();
                map.put("iconType", commonBean.iconType);
                jsonArray.add(map);
            }
        }
        if (i == 0) {
            showMsg("至少开启一项菜单");
            return;
        }
        // The array is sent as one JSON string under the choiceList parameter.
        paramsMap.put("choiceList", jsonArray.toJSONString());
        NetTools.shared().post(this, "place.saveWxIcon", paramsMap, paramsMap, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The screen is popped only on "200"; otherwise it stays open with the user's
                // edits intact.
                if (response.getString("retCode").equals("200")) {
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

}
