/*
 * Loads the brand's automatic SMS rules as groups, shows each group as a header row followed by
 * one row per rule, and saves every rule's key and status in one call. setData turns the JSON from
 * brandSms.getSmsRule into two structures: ruleList holds the rule beans by group, and the flat
 * MExpandItem list that the adapter shows has data rows pointing at those same bean objects. The
 * save button walks ruleList, so whatever status a shown bean holds at that moment is what gets
 * sent.
 */
package com.pritatec.mlmanager.module.home.sms;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.SmsRuleBean;
import com.pritatec.mlmanager.module.home.sms.adapter.SmsRuleMutiAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信规则：按分组列出各类自动短信，开关后保存
 */
public class SmsRuleActivity extends BaseActivity {

    private SmsRuleMutiAdapter mAdapter;
    /**
     * Rebuilt by setData; final so that the save loop always reads the same list the adapter rows
     * were built from.
     */
    private final List<SmsRuleBean> ruleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_rule);
        initTitleAndRightText("短信规则", "保存");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows appear only after the request succeeds.
        mAdapter = new SmsRuleMutiAdapter(new ArrayList<MExpandItem>());
        mAdapter.bindToRecyclerView(recyclerView);
        requestRuleList();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Flattens all groups into one array of {key, status}; group names are not sent. For
        // example, two groups with 3 and 2 rules give 5 entries.
        JSONArray ruleData = new JSONArray();
        for (SmsRuleBean group : ruleList) {
            for (SmsRuleBean.SmsRuleContentBean bean : group.childList) {
                JSONObject obj = new JSONObject();
                obj.put("key", bean.key);
                obj.put("status", bean.status);
                ruleData.add(obj);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("ruleData", ruleData.toJSONString());
        NetTools.shared().post(this, "brandSms.setSmsRule", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The screen closes only on a 200 reply; otherwise it stays open with the edits
                // kept.
                if (response.getString("retCode").equals("200")) {
                    showMsg("保存成功");
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    private void requestRuleList() {
        // No parameters are sent with this request, not even placeId.
        NetTools.shared().post(this, "brandSms.getSmsRule", new HashMap<>(), null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    setData(JSONArray.parseArray(response.getString("retData")));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    /** 内部类 SmsRuleContentBean 需外部实例，故逐条构造 */
    private void setData(JSONArray groups) {
        // Cleared first so that a second load cannot leave stale groups behind for the save to
        // send.
        ruleList.clear();
        List<MExpandItem> items = new ArrayList<>();
        // A null array shows an empty list and leaves ruleList empty, so saving then sends an
        // empty array.
        if (groups == null) {
            mAdapter.setNewData(items);
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            JSONObject groupObj = groups.getJSONObject(i);
            SmsRuleBean group = new SmsRuleBean();
            group.groupName = groupObj.getString("groupName");
            MExpandItem header = new MExpandItem();
            header.type = SmsRuleMutiAdapter.TYPE_LEVEL_HEADER;
            // The header shows the group name, or a blank when it is missing.
            header.setData(group.groupName == null ? "" : group.groupName);
            items.add(header);
            JSONArray children = groupObj.getJSONArray("childList");
            // A group without childList still gets its header row and an empty entry in ruleList.
            for (int j = 0; children != null && j < children.size(); j++) {
                JSONObject childObj = children.getJSONObject(j);
                SmsRuleBean.SmsRuleContentBean bean = group.new SmsRuleContentBean();
                bean.desc = childObj.getString("desc") == null ? "" : childObj.getString("desc");
                // A missing status defaults to "0", and a missing desc or key becomes an empty
                // string, so the save never puts a null into ruleData.
                bean.status = childObj.getString("status") == null ? "0" : childObj.getString("status");
                bean.key = childObj.getString("key") == null ? "" : childObj.getString("key");
                group.childList.add(bean);
                MExpandItem item = new MExpandItem();
                item.type = SmsRuleMutiAdapter.TYPE_LEVEL_DATA;
                // The same bean sits in both group.childList and this row, which links what is
                // shown to what is saved.
                item.setData(bean);
                items.add(item);
            }
            ruleList.add(group);
        }
        mAdapter.setNewData(items);
    }
}
