/*
 * Two login modes, each carrying the label text shown for it.
 */
package com.pritatec.mlmanager.module.login

enum class LoginModel(val text: String) {
    PSW("密码登录"),
    SMS("验证码登录")
}
