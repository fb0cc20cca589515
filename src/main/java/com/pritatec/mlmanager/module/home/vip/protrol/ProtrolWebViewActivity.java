/*
 * Shows a protocol page in a WebView loaded from the "url" extra and lets the user ask to void the
 * signed copy. The right title-bar button opens a confirmation dialog, and confirming calls
 * placeUser.nullifySign with the userSignId of the ProtocolBean in the "data" extra. On retCode
 * "200" it sets result -1 and finishes. Back first steps through the WebView's own history before
 * leaving the screen.
 */
package com.pritatec.mlmanager.module.home.vip.protrol;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ProtocolBean;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.Map;

public class ProtrolWebViewActivity extends BaseActivity {
    WebView mWebView;
    private String title;
    ProtocolBean protocolBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protrol_web_view);
        initTitleAndRightText("协议详情", "作废");
        protocolBean = (ProtocolBean) getIntent().getSerializableExtra("data");
        mWebView = findViewById(R.id.webView);
        title = "协议详情";
        receiveUrlStr = (String) getIntent().getStringExtra("url");
        WebSettings webSettings = mWebView.getSettings();
        // Lets pages loaded over https still pull resources over plain http.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 指定Webview是否支持使用Javascript脚本。默认是false。
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false); //加载图片

        // With an empty or missing "url" extra, nothing is loaded and the WebView stays blank.
        if (!StringUtil.isEmpty(receiveUrlStr)) {
            mWebView.loadUrl(receiveUrlStr);
        }

        // Loading the URL in the same view and returning true keeps link taps inside this WebView
        // instead of handing them to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // The dialog text says voiding needs the member's consent in their own app, so this
        // request only starts the process.
        new CircleDialog.Builder().setTitle("作废协议").setWidth(0.7f)
                .setText("作废已签署协议需会员本人同意，发起作废申请后请联系会员在【约课端-个人中心-电子协议】同意作废！")
                .setPositive("确认作废", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestCancelProtrol();
                    }
                }).setNegative("取消", null).show(getSupportFragmentManager());

    }

    private void requestCancelProtrol() {
        Map<String, String> map = new HashMap<>();
        map.put("userSignId", protocolBean.userSignId);
        NetTools.shared().post(this, "placeUser.nullifySign", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject retRoot) {
                if (retRoot.getString("retCode").equals("200")) {
                    setResult(-1);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    private String receiveUrlStr;

    @Override
    public void goPop() {
        // goPop first walks back through the pages visited in the WebView. Only when no history is
        // left does it fall through to the base screen exit.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.goPop();
        }
    }
}
