/*
 * Hosts a WebView that opens the url passed under KEY_URL with JavaScript and DOM storage on. The
 * page ends only through the close button, or through back once the WebView has no history left.
 */
package com.pritatec.mlmanager.module.home.douyin

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityDouyinLoginBinding
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 抖音授权页：在页内打开 "KEY_URL"，授权完成后由用户关闭
 */
class DouyinLoginActivity : ViewBindingActivity<ActivityDouyinLoginBinding>() {

    companion object {
        const val KEY_URL = "KEY_URL"
    }

    override fun getViewBinding(): ActivityDouyinLoginBinding =
        ActivityDouyinLoginBinding.inflate(layoutInflater)

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        // An optional "title" extra overrides the default header text.
        mViewBinding.topTitle.text = intent.getStringExtra("title") ?: "抖音授权"
        mViewBinding.webView.settings.javaScriptEnabled = true
        mViewBinding.webView.settings.domStorageEnabled = true
        // 授权回跳也留在本页内打开
        mViewBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        val url = intent.getStringExtra(KEY_URL)
        // A missing or empty url leaves the WebView blank.
        if (!url.isNullOrEmpty()) {
            mViewBinding.webView.loadUrl(url)
        }
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.topClose.onClick { finish() }
    }

    /**
     * Back first walks the WebView's own history, so pages reached by redirect are undone one by
     * one before the activity closes.
     */
    override fun onBackPressed() {
        if (mViewBinding.webView.canGoBack()) {
            mViewBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
