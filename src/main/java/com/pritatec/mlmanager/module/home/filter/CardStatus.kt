/*
 * Pairs each membership-card status label with its string code; the codes run 1 to 7, then 9.
 */
package com.pritatec.mlmanager.module.home.filter

enum class CardStatus(val typeName: String, val typeValue: String) {

    NORMAL("正常","1"),

    UN_OPEN("未开卡","2"),

    LEAVE("已请假","3"),

    OVERDUE("已过期","4"),

    REPORT_THE_LOSS_OF("已挂失","5"),

    RETURN_CARD("已退卡","6"),

    STOP_CARD("已停卡","7"),

    TRANSFER_CARD("已转卡","9")
}
