/*
 * Shows one ChatSessionCard whose preview flag is animated: when previewMode flips,
 * AnimatedContent fades the old card out while it shrinks to 0.8 scale, and fades the new card in
 * as it grows from 0.8.
 */
package com.pritatec.mlmanager.module.ai.chat

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable

/**
 * 消息列表（共享元素动画 + 模式切换动画）
 * @param previewMode 是否为预览模式
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ChatList(previewMode: Boolean) {

    // Gives both mode variants a shared-transition scope, so the card can take part in
    // shared-element animation across the switch.
    SharedTransitionLayout {
        // 切换显示模式
        AnimatedContent(
            targetState = previewMode,
            transitionSpec = {
                (fadeIn() + scaleIn(initialScale = 0.8f)).togetherWith(
                    fadeOut() + scaleOut(targetScale = 0.8f)
                )
            },
            label = "ChatListMode"
        ) { targetMode ->
            ChatSessionCard(previewMode = targetMode)
        }
    }


}
