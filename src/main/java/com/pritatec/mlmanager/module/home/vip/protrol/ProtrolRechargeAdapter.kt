/*
 * Binds one recharge record to each item_protrol_recharge row. Every bean field is written as
 * text, with a prefix or suffix added to the count, price and number fields.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ProtrolreChargeRecordBean

class ProtrolRechargeAdapter : BaseQuickAdapter<ProtrolreChargeRecordBean, BaseViewHolder>(R.layout.item_protrol_recharge) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ProtrolreChargeRecordBean) {
        helper.setText(R.id.tvBuySn, item.buySn)
        helper.setText(R.id.tvSetmealName, item.setmealName)
        // The count is shown after an "x", so a setmealCount of 3 appears as "x3".
        helper.setText(R.id.tvSetmealCount, "x" + item.setmealCount)
        // The price is concatenated as-is after the currency sign, with no decimal formatting.
        helper.setText(R.id.tvTotalPrice, "￥" + item.totalPrice)
        helper.setText(R.id.tvStatusStr, item.statusStr)
        helper.setText(R.id.tvPayDate, item.payTime)

        helper.setText(R.id.tvNumber, "${item.number}份")
    }
}
