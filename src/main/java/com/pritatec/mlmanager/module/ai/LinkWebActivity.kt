/*
 * Shows whatever the "url" intent extra points to: URLs that look like images go through the image
 * loader into the image view, and all others load in a WebView configured first. The back button
 * only closes the screen.
 */
package com.pritatec.mlmanager.module.ai

import android.webkit.WebSettings
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityLinkWebBinding
import com.pritatec.mlmanager.utils.ImageLoaderManager

class LinkWebActivity : ViewBindingActivity<ActivityLinkWebBinding>() {
    override fun getViewBinding(): ActivityLinkWebBinding = ActivityLinkWebBinding.inflate(layoutInflater)
    override fun initView() {
        super.initView()
        mViewBinding.ivBack.setOnClickListener { finish() }
        val url = intent.getStringExtra("url")
        // A missing or empty extra loads nothing into either view.
        if (!url.isNullOrEmpty()) {
            if (isImageByExtension(url)) {
                ImageLoaderManager.loadImage(this,url, mViewBinding.ivImage)
            } else {
                // These settings are applied before loadUrl so the first page load already uses
                // them.
                mViewBinding.webView.settings.apply {
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    javaScriptEnabled = true
                    blockNetworkImage = false
                    domStorageEnabled = true
                    setSupportZoom(true)
                    builtInZoomControls = true
                    displayZoomControls = false
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                }
                mViewBinding.webView.loadUrl(url)
            }
        }
    }

    // Treats the URL as an image when it ends with a known image extension, optionally followed by a query string
    fun isImageByExtension(url: String): Boolean {
        val extensions = arrayOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
        val lowerUrl = url.lowercase()
        // Example: "a/PHOTO.JPG?w=1" lowercases to contain ".jpg?" and matches, while "a/img.jpgx"
        // fails both checks.
        return extensions.any { lowerUrl.endsWith(".$it") || lowerUrl.contains(".$it?") }
    }
}
