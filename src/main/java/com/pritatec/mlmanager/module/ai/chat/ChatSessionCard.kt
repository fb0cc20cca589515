/*
 * Draws a session card as a column on a rounded, tinted background. Preview mode stays compact
 * with an 8dp margin and only a 14sp title. Full mode fills the width with a 16dp margin, a 16sp
 * title and a grey second line.
 */
package com.pritatec.mlmanager.module.ai.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 会话卡片：预览模式只显示一行标题，完整模式铺满宽度并显示说明
 * @param previewMode 是否为预览模式
 */
@Composable
fun ChatSessionCard(previewMode: Boolean) {
    val modifier = if (previewMode) Modifier.padding(8.dp) else Modifier.fillMaxWidth().padding(16.dp)
    // The first padding sits outside the background and the trailing 12dp padding sits inside it,
    // so both spacings apply.
    Column(
        modifier = modifier
            .background(Color(0x33AAB0ED), RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) {
        // Cut to one line with an ellipsis in both modes.
        Text(text = "AI 会话", fontSize = if (previewMode) 14.sp else 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (!previewMode) {
            Text(text = "查看完整对话", fontSize = 13.sp, color = Color(0xFF999999))
        }
    }
}
