/*
 * Pairs each delivery-status label with the string code used for it.
 */
package com.pritatec.mlmanager.module.home.filter

enum class DeliverStatus(val typeName: String, val typeValue: String) {

    SHIPPED_SOON("待发货","0"),

    SHIPPED("已发货","1"),

    GOODS_RECEIVED("已收货", "2")
}
