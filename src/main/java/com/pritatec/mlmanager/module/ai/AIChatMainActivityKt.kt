/*
 * Compose layout for the chat screen: an empty Scaffold, then a full-size yellow Surface emitted
 * after it in the same scope, plus a 360×640 dp preview of the layout.
 */
package com.pritatec.mlmanager.module.ai

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun MyApp() {
    Scaffold(
        topBar = {
        }
    ) {
    }
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = Color.Yellow
    ) {
    }
}

/**
 * The preview renders MyApp alone, without navigation or activity setup.
 */
@Preview(widthDp = 360, heightDp = 640)
@Composable
fun PreviewApp() {
    // 这里简单渲染主页，不带导航。
    MyApp()
}
