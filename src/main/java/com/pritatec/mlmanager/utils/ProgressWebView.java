/*
 * Lays a thin horizontal progress bar over a WebView and drives it from the view's own chrome
 * client, while a client set by callers still gets the callbacks. The constructor installs
 * InnerClient through super.setWebChromeClient. The override only records the caller's client, so
 * InnerClient stays in place and forwards progress, title and geolocation prompts to it.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView。页面设置的 WebChromeClient 仍会收到标题和定位权限回调。
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    private WebChromeClient outerClient;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(3)));
        // Has to bypass the override below, which would only record the client.
        super.setWebChromeClient(new InnerClient());
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        outerClient = client;
    }

    private class InnerClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hidden at 100; any lower value, such as when a new page starts loading, shows the
            // bar again.
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            if (outerClient != null) {
                outerClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (outerClient != null) {
                outerClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (outerClient != null) {
                outerClient.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                // With no caller client, the default WebChromeClient handling applies.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }
    }
}
