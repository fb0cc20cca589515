/*
 * Binds each ModuleOrderBean to an item_ai_order row, showing the order number, package name,
 * price prefixed with a yuan sign, status text and a date cell.
 */
package com.pritatec.mlmanager.module.ai

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ModuleOrderBean

class RecordListAdapter : BaseQuickAdapter<ModuleOrderBean, BaseViewHolder>(R.layout.item_ai_order) {
    override fun convert(helper: BaseViewHolder, item: ModuleOrderBean) {
        helper.setText(R.id.tvBuySn, item.buySn)
        helper.setText(R.id.tvSetmealName, item.setmealName)
        helper.setText(R.id.tvTotalPrice, "￥${item.totalPrice}")
        helper.setText(R.id.tvStatusStr, item.statusStr)
        helper.setText(R.id.tvDelayDate, item.createDate)
        // The date cell shows "start  至  end" only when both dates are non-null and non-empty; if
        // either one is missing, it shows "-".
        if (!item.startDate.isNullOrEmpty() && !item.endDate.isNullOrEmpty())
            helper.setText(R.id.tvDelayDate, "${item.startDate}  至  ${item.endDate}")
        else
            helper.setText(R.id.tvDelayDate, "-")
    }
}
