/*
 * Searches stored-value cards by the holder's name or phone and returns the tapped card as
 * "cardBean" with RESULT_OK. Pressing enter searches with a loading dialog, and each text change
 * searches without one. Both paths call getUserCardList, which sends the current keyword and fills
 * the list from the first page only. Cancel finishes without setting a result.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.customview.FloatTextWatcher;
import com.pritatec.mlmanager.module.home.vip.adapter.ChooseCzkAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择储值卡：按会员姓名/手机号搜索有效的储值卡，点击后以 "cardBean" 返回
 */
public class ViperStoredCardSearchActivity extends BaseActivity {

    private EditText searchEdit;
    private RecyclerView mRecycleView;
    private ChooseCzkAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_czk);
        searchEdit = findViewById(R.id.ed_search);
        searchEdit.setHint("搜索储值卡会员姓名/手机号");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (isKeyEnter(actionId, event)) {
                    // Enter shows a loading dialog; returning false leaves the key event to normal
                    // handling.
                    getUserCardList(true);
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new FloatTextWatcher(100, 0) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Text changes search without a dialog, so typing is not blocked.
                getUserCardList(false);
            }
        });
        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseCzkAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The card object itself is returned, so the caller reads it with
                // getSerializableExtra("cardBean").
                intent.putExtra("cardBean", mAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult is called, so the caller receives RESULT_CANCELED and no data.
                finish();
            }
        });
    }

    private void getUserCardList(boolean isDialog) {
        final String key = searchEdit.getText().toString().trim();
        // An empty keyword sends no request and leaves the previous results on screen.
        if (key.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("keyword", key);
        map.put("cardType", "3"); // 3、余额卡（储值卡）
        map.put("status", "1");
        // Only the first 20 matches are ever fetched; this screen has no load-more.
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        // The adapter receives the keyword before the request, matching what is being searched.
        mAdapter.setKey(key);
        NetTools.shared().post(this, "placeUser.getUserCardList", map, null, isDialog, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Replies are applied in arrival order with no keyword check, so whichever reply
                // arrives last sets the list.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ViperCardBean> list = JSON.parseArray(response.getString("retData"), ViperCardBean.class);
                    // Each reply replaces the whole list.
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
}
