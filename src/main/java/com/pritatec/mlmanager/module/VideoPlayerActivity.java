/*
 * Shows a web page full-screen under a black status bar, loading the address passed in the "url"
 * intent extra into a WebView that has JavaScript and DOM storage on and mixed content allowed.
 * The close button finishes the activity, and clicks on the cover view are consumed so they never
 * reach the page.
 */
package com.pritatec.mlmanager.module;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.githang.statusbar.StatusBarCompat;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.StringUtil;

/**
 * 另开webview 准备显示在线播放的视频
 */
public class VideoPlayerActivity extends BaseActivity {

    private String receiveUrlStr;

    private ImageView topClose;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        setContentView(R.layout.activity_video_player);
        // May be null when the extra is absent; the emptiness check before loading covers that
        // case, leaving the WebView blank.
        receiveUrlStr = getIntent().getStringExtra("url");

        //关闭按钮
        topClose = findViewById(R.id.top_close);
        topClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //添加webview
        mWebView = findViewById(R.id.webView);

        WebSettings settings = mWebView.getSettings();
        // Lets an https page pull http resources such as video streams instead of having them
        // blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);

        if(!StringUtil.isEmpty(receiveUrlStr)) {
            mWebView.loadUrl(receiveUrlStr);
        }

        //屏蔽了touch事件
        findViewById(R.id.viewCover).setOnClickListener((View v) -> {});

    }

}
