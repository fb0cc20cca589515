/*
 * Binds WifiInfo items to the item_wifi_list row, showing the SSID and a signal-bar icon chosen
 * from the level.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R

class WifiListAdapter : BaseQuickAdapter<WifiInfo, BaseViewHolder>(R.layout.item_wifi_list) {
    override fun convert(helper: BaseViewHolder, item: WifiInfo) {
        helper.setText(R.id.tvWifiName, item.ssid)
        // Zero or negative levels show the empty icon, and levels 1 to 4 each map to the icon with
        // that many bars; for example, level 3 shows the three-bar drawable.
        if (item.level <= 0) {
            helper.setImageResource(R.id.ivWifiLevel, R.drawable.network_wifi_0_bar_96dp_333333)
        } else if (item.level == 1) {
            helper.setImageResource(R.id.ivWifiLevel, R.drawable.network_wifi_1_bar_96dp_333333)
        } else if (item.level == 2) {
            helper.setImageResource(R.id.ivWifiLevel, R.drawable.network_wifi_2_bar_96dp_333333)
        } else if (item.level == 3) {
            helper.setImageResource(R.id.ivWifiLevel, R.drawable.network_wifi_3_bar_96dp_333333)
        } else if (item.level <= 4) {
            helper.setImageResource(R.id.ivWifiLevel, R.drawable.network_wifi_4_bar_96dp_333333)
        }
    }
}
