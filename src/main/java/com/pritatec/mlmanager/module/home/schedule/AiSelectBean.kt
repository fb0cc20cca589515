package com.pritatec.mlmanager.module.home.schedule

/**
 * AI 排课的一个选项：显示的文字和提交的值
 */
data class AiSelectBean(val name: String, val value: String)
