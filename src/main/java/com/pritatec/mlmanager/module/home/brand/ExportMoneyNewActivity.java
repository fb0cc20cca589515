/*
 * Withdraws merchant balance to the merchant's settlement account, capped at the "allMoney" extra.
 * The flow is the same as the bank-card screen, but there is no account to pick or validate. The
 * trimmed amount is posted to brandMerchant.withdraw under "amount". A 200 retCode sets RESULT_OK
 * and closes the screen.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 商户余额提现（brandMerchant）：提现到商户绑定的结算账户
 */
public class ExportMoneyNewActivity extends BaseActivity {

    private String allMoney;
    private EditText edMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteTheme();
        setContentView(R.layout.activity_export_money_new);
        initTitleLayout("提现");
        allMoney = getIntent().getStringExtra("allMoney");
        // With no total passed in, the cap is "0.00", so any positive entry is refused as over the
        // limit.
        if (StringUtil.isEmpty(allMoney)) {
            allMoney = "0.00";
        }
        ((TextView) findViewById(R.id.tv_all_money)).setText("可提现金额 ¥" + allMoney);
        edMoney = findViewById(R.id.ed_money);
        findViewById(R.id.tv_all).setOnClickListener(v -> edMoney.setText(allMoney));
        findViewById(R.id.btn_export).setOnClickListener(v -> requestExport());
    }

    private void requestExport() {
        String money = edMoney.getText().toString().trim();
        double value = StringUtil.priceStringToDouble(money);
        // Zero or negative parsed amounts are refused first; the cap check then compares the
        // parsed double against the parsed total.
        if (value <= 0) {
            showMsg("请输入提现金额");
            return;
        }
        if (value > StringUtil.priceStringToDouble(allMoney)) {
            showMsg("超出可提现金额");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("amount", money);
        // No account id is sent; only the amount identifies the request.
        NetTools.shared().post(this, "brandMerchant.withdraw", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a 200 retCode closes the screen; any other code leaves it open with the
                // entered amount intact.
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
