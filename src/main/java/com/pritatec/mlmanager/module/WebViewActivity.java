/*
 * Hosts an in-app browser whose title, start URL and share data all come from intent extras. A
 * custom WebViewClient keeps navigation inside the WebView, but hands tel: links to the dialer and
 * turns links containing "headline_ad" or "headline_carte" into native ad screens. These screens
 * open only after a VIP and "ad" permission check. When no title was passed, the page's own title
 * replaces the default heading. A share button appears only when "shareUrl" is given; it opens a
 * lazily built popup that sends the link to WeChat. Back steps through web history before leaving.
 */
package com.pritatec.mlmanager.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.home.ad.AdCardActivity;
import com.pritatec.mlmanager.module.home.ad.AdListActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.WXShareUtil;

public class WebViewActivity extends BaseActivity {

    private String receiveUrlStr;
    WebView mWebView;

    private ImageView topRightBtn, topBackBtn, topClose;
    private String title;
    private String receiveShareUrl;
    private String receiveContent;
    private String receiveThumbUrl;
    /**
     * Drawable resource id for the share thumbnail; 0, the default when the extra is missing,
     * means none, and the thumbnail URL is used instead.
     */
    private int receiveThumbImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        mWebView = findViewById(R.id.webView);

        title = getIntent().getStringExtra("title");
        receiveUrlStr = getIntent().getStringExtra("url");
        receiveShareUrl = getIntent().getStringExtra("shareUrl");
        receiveContent = getIntent().getStringExtra("content");
        receiveThumbUrl = getIntent().getStringExtra("thumbUrl");
        receiveThumbImage = getIntent().getIntExtra("thumbImage",0);

        // The "title" field keeps the raw extra, so it stays empty here even though the heading
        // shows the default; onReceivedTitle relies on that to know no title was passed.
        initTitleLayout(StringUtil.isEmpty(title) ? "示例课堂" : title);

        //设置webViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true on every branch means the WebView never navigates by itself; each URL
            // is either handled natively or reloaded explicitly below.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer with the number filled in, and the current page is
                // reloaded so the WebView is not left on the tel: address.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                    return true;
                }else if(url.contains("headline_ad")) {       //广告投放
                    jumpAdListVC();
                    return true;
                }else if(url.contains("headline_carte")) {      //广告名片
                    jumpAdCardVC();
                    return true;
                }
                // Any other link, including external sites, opens in this same WebView rather than
                // an outside browser.
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(webChromeClient);

        WebSettings settings = mWebView.getSettings();
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);

        if(!StringUtil.isEmpty(receiveUrlStr)) {
            mWebView.loadUrl(receiveUrlStr);
        }

        topRightBtn = findViewById(R.id.top_right_btn);
        topBackBtn = findViewById(R.id.top_back_btn);
        topClose = findViewById(R.id.top_close);

        topClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the base goPop directly, skipping this class's override, so the close
                // button leaves at once instead of stepping back through web history.
                WebViewActivity.super.goPop();
            }
        });

        // Without a share URL the right button is never shown or wired, so showShareWindow can
        // only be reached when receiveShareUrl is non-empty.
        if(!StringUtil.isEmpty(receiveShareUrl)) {
            topRightBtn.setVisibility(View.VISIBLE);

            topRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareWindow();
                }
            });
        }
    }

    /**
     * Field initializer, so it exists before onCreate attaches it to the WebView.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String receivedTitle) {

            if (receivedTitle != null && !receivedTitle.isEmpty()) {

                // Titles that are bare http or https addresses are ignored, so a raw URL is never
                // shown as the heading.
                if (isHttpsStart(receivedTitle)) {
                    return;
                }

                //未传入标题时，用网页标题更新title文本
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The posted runnable may run after the user has closed the screen;
                        // updating the heading then is skipped.
                        if (isFinishing()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(receivedTitle)) {
                            // A passed-in title always wins; the page title is used only when the
                            // "title" extra was empty or missing.
                            if (TextUtils.isEmpty(title)) {
                                initTitleLayout(receivedTitle);
                            }
                        }
                    }
                });

            }
        }

        /**
         * 申请定位权限
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            /**
             * callback.invoke: 参数一：当前的页面URL,
             *                 参数二：是否同意定位权限,
             *                 参数三：是否希望内核记住该权限
             */
            new AlertDialog.Builder(WebViewActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            // The dialog is shown without blocking, so this returns before the user answers; the
            // chosen button or a cancel later calls callback.invoke, never asking the engine to
            // remember the choice.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    public boolean isHttpsStart(String urlStr) {
        return urlStr.startsWith("http://") || urlStr.startsWith("https://");
    }

    /**
     * Checks run in order: non-VIP shops get the VIP message for "广告名片" and stop; otherwise a
     * missing "ad" permission shows "权限不足". Only when both pass is AdCardActivity opened with
     * request code 77.
     */
    void jumpAdCardVC() {
        if (!MyApplication.isVipShop()) {
            MyApplication.app.showVipMsg("广告名片");
            return;
        }
        if (!MyApplication.placeHasPower("ad")) {
            showMsg("权限不足");
            return;
        }
        Intent i = new Intent(this, AdCardActivity.class);
        pushNextWithResult(i, 77);
    }

    void jumpAdListVC() {
        if (!MyApplication.isVipShop()) {
            MyApplication.app.showVipMsg("广告投放");
            return;
        }
        if (!MyApplication.placeHasPower("ad")) {
            showMsg("权限不足");
            return;
        }
        Intent i = new Intent(this, AdListActivity.class);
        // Same gate as the ad card screen, but opens AdListActivity with request code 88.
        pushNextWithResult(i, 88);
    }

    /**
     * Built on first use and then reused, so the listeners are attached only once.
     */
    private EasyPopup shareWindow;
    private void showShareWindow() {

        if (shareWindow == null) {
            shareWindow = EasyPopup.create()//得到EasyPopup
                    .setDimColor(Color.BLACK)//设置PopupWindow背景色
                    .setDimValue(0.5f)//设置PopupWindow背景色的灰色值,值为0~1
                    .setBackgroundDimEnable(true)//是否支持背景变暗
                    .setContentView(this, R.layout.layout_share)//设置内容布局
                    .apply();

            // 获取分享按钮并绑定点击事件
            View shareFriendButton = shareWindow.findViewById(R.id.btn_friend);
            shareFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If sharing throws, the exception is swallowed and dismiss is skipped, so the
                    // popup stays open.
                    try {
                        testWx(true);
                        shareWindow.dismiss(); // 关闭宫格布局
                    } catch (Exception e) {
                    }

                }
            });

            // 获取朋友圈按钮并绑定点击事件
            View sharePyqButton = shareWindow.findViewById(R.id.btn_pyq);
            sharePyqButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        testWx(false);
                        shareWindow.dismiss(); // 关闭宫格布局
                    } catch (Exception e) {
                    }

                }
            });
        }

        // 显示宫格布局
        shareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * true sends to the friend channel, false to the moments button. Missing title or content fall
     * back to fixed defaults. The link itself is receiveShareUrl unchanged.
     */
    void testWx(Boolean isFriendChannel) {
        //分享链接到微信 url Url 网页缩略图 ThumbURL
        String saveTitle = StringUtil.isEmpty(title) ? "来自示例课堂的一条消息" : title;
        String saveContent = StringUtil.isEmpty(receiveContent) ? "立即查看" : receiveContent;
        String saveUrl = receiveShareUrl;

        // Falls back to the brand's "logoImage" value when no thumbnail URL was passed.
        String thumbUrl = StringUtil.isEmpty(receiveThumbUrl) ? MyApplication.getBrandValue("logoImage") : receiveThumbUrl;

        // A bundled drawable takes precedence: with thumbImage set, the thumbnail URL and logo are
        // ignored; with thumbImage 0 and no thumbUrl, the logo URL is sent.
        if(receiveThumbImage != 0) {
            WXShareUtil.share(isFriendChannel, saveTitle, saveContent, receiveThumbImage, saveUrl);

        }else{
            WXShareUtil.share(isFriendChannel, saveTitle, saveContent, thumbUrl, saveUrl);
        }

    }

    /**
     * System back and any caller of goPop first walk back through pages visited in the WebView;
     * only on the first page does the activity itself pop.
     */
    @Override
    public void goPop() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }else {
            super.goPop();
        }
    }

}
