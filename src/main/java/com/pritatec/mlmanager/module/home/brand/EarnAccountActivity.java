/*
 * Loads and saves the bank-card withdrawal account, either for the brand or, when the "isEmp"
 * extra is true, for the employee. requestEarnAccount fetches the current account and keeps it in
 * accountBean. onRightTextClick validates the form and posts it, with that account's id when one
 * exists. isEmp only switches which pair of endpoints both calls use.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.EarnAccountBean;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现账户（银行卡，atType 3）；"isEmp" 为员工收益账户
 */
public class EarnAccountActivity extends BaseActivity {

    /**
     * Read once in onCreate from the intent; it defaults to false, which means the brand account.
     */
    private boolean isEmp;
    /**
     * Set only from a non-null load reply, even when its atType is not 3, so its id is still sent
     * on save.
     */
    private EarnAccountBean accountBean;
    private EditText edName, edNumber, edBankName, edIdcard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteTheme();
        setContentView(R.layout.activity_earn_account);
        isEmp = getIntent().getBooleanExtra("isEmp", false);
        initTitleAndRightText("提现账户", "保存");
        edName = findViewById(R.id.ed_name);
        edNumber = findViewById(R.id.ed_number);
        edBankName = findViewById(R.id.ed_bank_name);
        edIdcard = findViewById(R.id.ed_idcard);
        requestEarnAccount();
    }

    private void requestEarnAccount() {
        // Load and save choose their endpoint the same way, so both work on the same kind of
        // account.
        String priUrl = isEmp ? "brand.employe.transaction.accountDef" : "brand.transaction.accountDef";
        NetTools.shared().post(this, priUrl, null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A reply without retCode 200, or with no parsable retData, leaves the form empty.
                if (response.getString("retCode").equals("200")) {
                    EarnAccountBean bean = JSON.parseObject(response.getString("retData"), EarnAccountBean.class);
                    if (bean != null) {
                        accountBean = bean;
                        // 微信零钱账户不再支持，只回填银行卡账户
                        if ("3".equals(bean.atType)) {
                            edName.setText(bean.atName);
                            edNumber.setText(bean.atNumber);
                            edBankName.setText(bean.atBankName);
                            edIdcard.setText(bean.atIdcard);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        String name = edName.getText().toString().trim();
        String number = edNumber.getText().toString().trim();
        String bankName = edBankName.getText().toString().trim();
        String idcard = edIdcard.getText().toString().trim();
        // The fields are checked in form order, stopping at the first empty one; the ID number is
        // optional and is sent even when empty.
        if (StringUtil.isEmpty(name)) {
            showMsg("请输入开户名");
            return;
        }
        if (StringUtil.isEmpty(number)) {
            showMsg("请输入银行卡号");
            return;
        }
        if (StringUtil.isEmpty(bankName)) {
            showMsg("请输入开户银行");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // accountId is added only when a loaded account has a non-empty id; otherwise the request
        // is sent without it.
        if (accountBean != null && !StringUtil.isEmpty(accountBean.id)) {
            params.put("accountId", accountBean.id);
        }
        // atType is always "3", so saving stores a bank-card account whatever type was loaded.
        params.put("atType", "3");
        params.put("atName", name);
        params.put("atNumber", number);
        params.put("atBankName", bankName);
        params.put("atIdcard", idcard);
        String priUrl = isEmp ? "brand.employe.transaction.accountEdit" : "brand.transaction.accountEdit";
        NetTools.shared().post(this, priUrl, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only retCode 200 closes the screen with RESULT_OK; otherwise the form stays as
                // the user entered it.
                if (response.getString("retCode").equals("200")) {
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
