/*
 * Shows a switch for enabling the pay card and a text link to an introduction web page, with the
 * switch preset from MyApplication.isFranchiseShop(). Tapping the title bar's save text posts the
 * switch state to brand.setPayCardEnable. On a 200 reply it writes the same state into the cached
 * BrandBean's isFranchise flag and saves it back through MyApplication.
 */
package com.pritatec.mlmanager.module.home.cardType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付卡设置
 */
public class PayCardActivity extends BaseActivity {

    //是否开启支付卡
    private SwitchCompat switchOpen;
    /**
     * Tapping this text opens the pay card introduction page through jumpWebVC.
     */
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_card_set);
        initTitleAndRightText("支付卡","保存");
        initView();
    }

    void initView(){
        switchOpen = (SwitchCompat) findViewById(R.id.switch_open);
        tvContent = (TextView) findViewById(R.id.tv_content);

        // Toggling has no immediate effect; the switch state is only read when the save text is
        // tapped.
        switchOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        //是否加盟店(如果是加盟店，默认开启支付卡)
        if (MyApplication.isFranchiseShop()){
            // Franchise shops start with the switch on and all others start with it off.
            switchOpen.setChecked(true);
        }else {
            switchOpen.setChecked(false);
        }

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWebVC();
            }
        });
    }

    void jumpWebVC(){
        // WebViewActivity receives the page title and address as the "title" and "url" extras, and
        // pushNext from BaseActivity starts it.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title","支付卡介绍");
        intent.putExtra("url","https://t.1yb.co/6aTB");
        pushNext(intent);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Saving is triggered only from the title bar's right text, never from the switch itself.
        requestEditPlaceConfig();
    }

    /**
     * 修改 支付卡设置 app brand.setPayCardEnable 网络请求
     */
    private void requestEditPlaceConfig() {
        Map<String, String> params = new HashMap<>();
        // The server receives the switch as the string "1" when on and "0" when off.
        if (switchOpen.isChecked()){
            params.put("isEnable", "1");
        }else {
            params.put("isEnable", "0");
        }
        NetTools.shared().post(this, "brand.setPayCardEnable", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                //200正常返回
                if (response.getString("retCode").equals("200")) {

                    //重新保存是否开启支付卡的状态
                    BrandBean brandBean = MyApplication.getBrand();
                    // Without a cached brand the request has still succeeded on the server, but
                    // the local flag cannot be updated, so an error message is shown in place of
                    // the success message.
                    if (brandBean == null){
                        showMsg("获取 brand 失败");
                        return;
                    }
                    // The same "1"/"0" encoding as the request is stored, so the cached flag
                    // matches what was sent.
                    brandBean.isFranchise = switchOpen.isChecked() ? "1" : "0";
                    MyApplication.saveBrand(brandBean);

                    showMsg("保存成功");
                }
            }
            // Network failures are ignored and show no message, leaving the switch as the user set
            // it.
            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }
}
