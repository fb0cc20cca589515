/*
 * Pairs each card-sale method label with its string code; the codes are not consecutive.
 */
package com.pritatec.mlmanager.module.home.filter

enum class SaleCardType(val typeName: String, val typeValue: String){

    SEND_NEW("发新卡","1"),

    CONTINUED("续卡","6"),

    UPGRADE("卡升级","7"),

    REFUNDED("退卡","9")
}
