/*
 * Composes a bulk SMS for a list of recipient ids and posts it to brandSms.sendSms. The recipients
 * start from the "puserIds" extra and can be replaced by a pick in NewVisitorActivity (request
 * code 10). The text starts from a "detail" SmsBean or is overwritten by a template chosen in
 * SmsPsdListActivity (request code 11). onActivityResult routes the two results by request code,
 * and the send button checks for both recipients and text before posting.
 */
package com.pritatec.mlmanager.module.home.sms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.SmsBean;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.module.home.vip.NewVisitorActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 群发短信：收信人（"puserIds"）、短信内容（可选模板），"detail" 为再次编辑的旧短信
 */
public class SmsSendActivity extends BaseActivity {

    /**
     * Never null: it starts empty and is only ever replaced by a non-null list, which setPeople
     * and the send check both rely on.
     */
    private ArrayList<String> puserIds = new ArrayList<>();
    private TextView tvPeople;
    private EditText edContent;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_send);
        initTitleAndRightText("发短信", "发送");
        tvPeople = findViewById(R.id.tv_people);
        edContent = findViewById(R.id.ed_content);
        ArrayList<String> ids = (ArrayList<String>) getIntent().getSerializableExtra("puserIds");
        if (ids != null) {
            puserIds = ids;
        }
        // A previous message prefills only the text; recipients still come from "puserIds".
        SmsBean detail = (SmsBean) getIntent().getSerializableExtra("detail");
        if (detail != null) {
            edContent.setText(detail.content);
        }
        setPeople();
        tvPeople.setOnClickListener(v -> {
            Intent intent = new Intent(SmsSendActivity.this, NewVisitorActivity.class);
            // The pick comes back under request code 10 with a "puserIds" list.
            intent.putExtra("isFromSms", true);
            pushNextWithResult(intent, 10);
        });
        findViewById(R.id.tv_psd).setOnClickListener(v -> {
            Intent intent = new Intent(SmsSendActivity.this, SmsPsdListActivity.class);
            intent.putExtra("isChoosePsd", true);
            pushNextWithResult(intent, 11);
        });
    }

    private void setPeople() {
        // For example, three ids show "已选3人", and an empty list shows the prompt.
        tvPeople.setText(puserIds.isEmpty() ? "请选择收信人" : "已选" + puserIds.size() + "人");
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Recipients are checked first, so with neither recipients nor text only the recipient
        // prompt appears.
        if (puserIds.isEmpty()) {
            showMsg("请选择收信人");
            return;
        }
        String content = edContent.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            showMsg("请输入短信内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        // The ids are sent as one string joined with commas.
        params.put("puserIds", StringUtil.listToString(puserIds, ","));
        params.put("content", content);
        params.put("operateUserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "brandSms.sendSms", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a 200 reply reports success, returns RESULT_OK and closes; otherwise the
                // screen keeps its input.
                if (response.getString("retCode").equals("200")) {
                    showMsg("已提交发送");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 10) {
            ArrayList<String> ids = (ArrayList<String>) data.getSerializableExtra("puserIds");
            if (ids != null) {
                // A new pick replaces the old list entirely rather than merging with it.
                puserIds = ids;
                setPeople();
            }
        } else if (requestCode == 11) {
            NewsBean bean = (NewsBean) data.getSerializableExtra("bean");
            if (bean != null) {
                // The chosen template overwrites whatever text was already typed.
                edContent.setText(bean.content);
            }
        }
    }
}
