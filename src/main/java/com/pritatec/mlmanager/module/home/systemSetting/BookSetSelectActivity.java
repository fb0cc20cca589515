/*
 * Lets the user pick exactly one option from a list handed in by the caller, then saves it as a
 * booking config value. onCreate reads the config item ("bean") and the option list ("arr") from
 * the intent. Row taps and child-view taps both go through choose, which keeps at most one
 * CommonBean marked. The save button scans arr for the marked option and posts its value with the
 * item's configKey. The screen returns RESULT_OK and closes only once the server answers retCode
 * 200 with retData.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.BookSetBean;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.module.home.systemSetting.adapter.BookSetSelectAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 预约设置的单选项：选项（"arr"）由调用方给出，选中项的 value 存为 configValue
 */
public class BookSetSelectActivity extends BaseActivity {

    /**
     * Config item being edited: its label titles the screen and its configKey names the setting
     * when saving.
     */
    private BookSetBean.BookSetItemBean msgBean;
    /**
     * The adapter gets this same list instance, so the isSelected flags set in choose are what the
     * rows render and what saving reads.
     */
    private ArrayList<CommonBean> arr;
    private BookSetSelectAdapter mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_set_option);
        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");
        arr = (ArrayList<CommonBean>) getIntent().getSerializableExtra("arr");
        // A missing "arr" becomes an empty list, so no rows show and saving always stops at the
        // "请选择" prompt.
        if (arr == null) {
            arr = new ArrayList<>();
        }
        // msgBean.label is read straight away, so the caller must always pass "bean".
        initTitleAndRightText(msgBean.label, "保存");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BookSetSelectAdapter(this);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setBookData(arr);
        mAdapter.setNewData(arr);
        BaseQuickAdapter.OnItemChildClickListener select = (adapter, view, position) -> choose(position);
        mAdapter.setOnItemChildClickListener(select);
        mAdapter.setOnItemClickListener((adapter, view, position) -> choose(position));
    }

    /**
     * Sets the tapped flag and clears all others in one pass. Tapping position 2 of four rows
     * leaves only index 2 selected, and a position outside the list clears them all.
     */
    private void choose(int position) {
        for (int i = 0; i < arr.size(); i++) {
            arr.get(i).isSelected = i == position;
        }
        // A full refresh is used because every row's check state may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Stays null unless some option is marked. Flags cleared by choose leave at most one, but
        // flags that arrive already set in "arr" can be several, and then the last one wins.
        String value = null;
        for (CommonBean bean : arr) {
            if (bean.isSelected) {
                value = bean.value;
            }
        }
        if (value == null) {
            showMsg("请选择");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("configKey", msgBean.configKey);
        params.put("configValue", value);
        // Status is always sent as "1", so saving a choice also switches the setting on.
        params.put("status", "1");
        NetTools.shared().post(this, "place.editPlaceConfigV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }
}
