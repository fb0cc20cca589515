package com.pritatec.mlmanager.module.home.brand;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.ProgressWebView;
import com.pritatec.mlmanager.utils.StringUtil;

public class BrandJoinVipActivity extends BaseActivity {
    private TextView titleTxt;
    /**
     * Shown when the "title" extra is absent or empty, until the page reports its own title.
     */
    private String title ="PRO版本";
    private String receiveUrlStr = "http://h5.example/index.php/public/introduction?hideFooter=1";
    ProgressWebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brand_join_vip);
        setWhiteTheme();
        titleTxt = (TextView)findViewById(R.id.top_title);
        // With back hidden, the close button at the top right is the bar's only exit.
        findViewById(R.id.top_back_btn).setVisibility(View.GONE);

        String txt = getIntent().getStringExtra("title");
        if(!StringUtil.isEmpty(txt)){
            title=txt;
        }
        titleTxt.setText(title);

        String url= getIntent().getStringExtra("url");
        if(!StringUtil.isEmpty(url) && isHttpsStart(url)){
            receiveUrlStr =url;
        }
        //右上角关闭按钮
        ImageView ivclose = findViewById(R.id.top_right_btn);
        ivclose.setVisibility(View.VISIBLE);
        ivclose.setPadding(25,25,25,25);
        ivclose.setImageResource(R.drawable.close_black);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Exit animation for closing.
                overridePendingTransition(R.anim.ani_myani_1,R.anim.slide_bottom_out);
            }
        });

        mWebView = findViewById(R.id.webView);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && isHttpsStart(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        mWebView.setWebChromeClient(webChromeClient);
        WebSettings webSettings = mWebView.getSettings();

        // Pages loaded over HTTPS may not pull in HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webSettings.setJavaScriptEnabled(true);
        // File access is off, both from the page and from file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBlockNetworkImage(false);

        if(!StringUtil.isEmpty(this.receiveUrlStr)) {
            mWebView.loadUrl(this.receiveUrlStr);
        }
    }

    public boolean isHttpsStart(String receivedTitle) {
        if(receivedTitle.startsWith("http://") || receivedTitle.startsWith("https://")){
            return true;
        }
        return false;
    }
    WebChromeClient webChromeClient = new  WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, final String receivedTitle) {
            //实时获取网页标题，标题是网址时不显示
            if(receivedTitle!=null && !receivedTitle.isEmpty()){
                if(isHttpsStart(receivedTitle)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Avoids touching the title view once the activity is closing.
                        if(isFinishing()){
                            return;
                        }
                        if(!TextUtils.isEmpty(receivedTitle)){
                            titleTxt.setText(receivedTitle);
                        }
                    }
                });
            }
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Declines location for every origin without remembering the decision.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };
}
