/*
 * Holds a network name and its signal level, which toString shows out of 5.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

data class WifiInfo(val ssid: String, val level: Int) {
    override fun toString(): String {
        return "$ssid - 信号等级: $level/5"
    }
}
