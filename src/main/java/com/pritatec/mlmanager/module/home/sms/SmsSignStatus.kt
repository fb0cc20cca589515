/*
 * Review status codes paired with display names, used for filtering and selection checks.
 */
package com.pritatec.mlmanager.module.home.sms

enum class SmsSignStatus(var status: String, var stautsName: String) {
    ALL("", "全部"),
    VERIFY_SUCCESS("1", "审核通过"),
    VERIFYING("0", "正在审核"),
    VERIFY_FAIL("2", "审核失败")
}
