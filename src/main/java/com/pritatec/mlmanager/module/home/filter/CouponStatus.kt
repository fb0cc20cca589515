/*
 * Pairs each coupon-status label with the string code used for it.
 */
package com.pritatec.mlmanager.module.home.filter

enum class CouponStatus(val typeName: String, val typeValue: String) {

    UNUSED("未使用","1"),

    VERIVIFY("已核销","2"),

    OVERDUE("已过期", "3")
}
