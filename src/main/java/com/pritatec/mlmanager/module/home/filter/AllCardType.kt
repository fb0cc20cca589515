/*
 * Pairs each card-type label with the string code used for it.
 */
package com.pritatec.mlmanager.module.home.filter

enum class AllCardType(val typeName: String, val typeValue: String) {

    COUNT_CARD("次数卡", "1"),

    TIME_CARD("期限卡", "2"),

    STORED_CARD("储值卡", "3"),

    PAY_CARD("支付卡", "4"),

    MEAL_CARD("套餐卡", "0")
}
