/*
 * Pairs each appointment-status label with the string code used for it.
 */
package com.pritatec.mlmanager.module.home.filter

enum class AppointmentStatus(val typeName: String, val typeValue: String){

    cancel("取消","0"),

    wait_sign_in("待签到","1"),

    sign_in("已签到","2"),

    un_sign_in("未签到","3")
}
