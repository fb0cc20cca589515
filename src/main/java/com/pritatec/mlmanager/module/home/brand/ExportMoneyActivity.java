/*
 * Lets the user withdraw an amount to a bank account handed in by the caller, capped at the
 * withdrawable total passed as "allMoney". onCreate reads the extras, shows the account as bank
 * name, last four digits and holder name, and wires the fill-all shortcut and the submit button.
 * requestExport checks the amount against the cap and the account, then posts it. The "isEmp" flag
 * picks one of two withdraw endpoints. A 200 retCode sets RESULT_OK and finishes, so the caller
 * can refresh.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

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
 * 提现到银行卡：金额不超过可提现金额 "allMoney"
 */
public class ExportMoneyActivity extends BaseActivity {

    private EarnAccountBean account;
    private String allMoney;
    private boolean isEmp;
    private EditText edMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteTheme();
        setContentView(R.layout.activity_export_money);
        initTitleLayout("提现");
        account = (EarnAccountBean) getIntent().getSerializableExtra("account");
        allMoney = getIntent().getStringExtra("allMoney");
        isEmp = getIntent().getBooleanExtra("isEmp", false);
        // A missing total falls back to "0.00", so the label shows ¥0.00 and the cap check refuses
        // every positive amount.
        if (StringUtil.isEmpty(allMoney)) {
            allMoney = "0.00";
        }
        TextView tvAccount = findViewById(R.id.tv_account);
        if (account != null) {
            String number = account.atNumber == null ? "" : account.atNumber;
            // Only the last four characters are shown; for example, "6222021234" shows "1234", and
            // a number of four or fewer characters is shown whole.
            String tail = number.length() > 4 ? number.substring(number.length() - 4) : number;
            tvAccount.setText((account.atBankName == null ? "" : account.atBankName) + "(" + tail + ") " + (account.atName == null ? "" : account.atName));
        }
        ((TextView) findViewById(R.id.tv_all_money)).setText("可提现金额 ¥" + allMoney);
        edMoney = findViewById(R.id.ed_money);
        // Copies the exact cap string into the field, so the full amount always passes the cap
        // comparison.
        findViewById(R.id.tv_all).setOnClickListener(v -> edMoney.setText(allMoney));
        findViewById(R.id.btn_export).setOnClickListener(v -> requestExport());
    }

    private void requestExport() {
        String money = edMoney.getText().toString().trim();
        double value = StringUtil.priceStringToDouble(money);
        // Anything that parses to zero or below is refused before the cap and account checks run.
        if (value <= 0) {
            showMsg("请输入提现金额");
            return;
        }
        // Both sides are compared as doubles; for example, "100.01" against a cap of "100.00" is
        // refused.
        if (value > StringUtil.priceStringToDouble(allMoney)) {
            showMsg("超出可提现金额");
            return;
        }
        // The account id is the only account reference sent, so a missing account or id stops the
        // request here.
        if (account == null || StringUtil.isEmpty(account.id)) {
            showMsg("请先设置提现账户");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", account.id);
        // The trimmed text is sent exactly as typed, not the parsed double.
        params.put("money", money);
        // Employee withdrawals go to the employee transaction endpoint, and all others go to the
        // brand endpoint; both take the same parameters.
        String priUrl = isEmp ? "brand.employe.transaction.withdraw" : "brand.transaction.withdraw";
        NetTools.shared().post(this, priUrl, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    showMsg("提现申请已提交");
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
