/*
 * Hosts an edge-to-edge Compose screen. The window settings are applied before super.onCreate, and
 * on Android 10 and later the navigation bar contrast scrim is turned off.
 */
package com.pritatec.mlmanager.module.ai

import android.os.Build
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent

class AIChatMainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge() // 沉浸式全屏
        // 可选：移除导航栏对比度遮罩（如果支持）
        disableNavigationBarContrast()

        super.onCreate(savedInstanceState)
        setContent {
        }
    }
    private fun disableNavigationBarContrast() {
        // isNavigationBarContrastEnforced exists only from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }
}
