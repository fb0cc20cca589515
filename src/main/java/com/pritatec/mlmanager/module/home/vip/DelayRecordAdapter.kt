/*
 * Binds `DelayRecordBean` rows into the delay-record item layout. It maps `option` to one of two
 * labels and adds unit suffixes to the day and `finishNum` counts. It copies the other fields as
 * text and picks the status text color from `status`.
 */
package com.pritatec.mlmanager.module.home.vip

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.DelayRecordBean

class DelayRecordAdapter : BaseQuickAdapter<DelayRecordBean, BaseViewHolder>(R.layout.item_vip_card_delay_record) {
    override fun convert(helper: BaseViewHolder, item: DelayRecordBean) {
        // Only "1" gets the first label; any other value, including null, gets the second.
        val option = if (item.option == "1") {
            "增加"
        } else {
            "减少"
        }
        helper.setText(R.id.tv_option, option)
        helper.setText(R.id.tv_day, "${item.day}" + "天")
        // String templates print "null" for null fields rather than leaving the view empty.
        helper.setText(R.id.tv_status, "${item.statusStr}")
        helper.setText(R.id.tv_finishNum, "${item.finishNum}" + "张")
        helper.setText(R.id.tv_operateTrueName, "${item.operateTrueName}")
        helper.setText(R.id.tv_create_date, "${item.createDate}")
        helper.setText(R.id.tv_remark, "${item.remark}")
        // `status` "0" and "1" each get their own color; any other value, including null, falls to
        // the third.
        if (item.status == "0") {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#666666"))
        } else if (item.status == "1") {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF5722"))
        } else {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#2bc689"))
        }
    }
}
