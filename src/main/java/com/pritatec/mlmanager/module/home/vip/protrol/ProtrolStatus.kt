/*
 * Pairs each tab title with a status code string, and ALL has an empty code.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

enum class ProtrolStatus(val title: String, val value: String) {
    ALL("全部", ""),
    WAIT_SING("待签署", "0"),
    SING_COMPLETE("已签署", "1"),
    WAIT_CANCEL("待作废", "2"),
    CANCEL("已作废", "3")
}
