/*
 * Pairs each payment-status label with the string code used for it.
 */
package com.pritatec.mlmanager.module.home.filter

enum class PayStatus(val typeName: String, val typeValue: String) {

    PAID("已支付","1"),

    UNPAID("未支付", "0")
}
