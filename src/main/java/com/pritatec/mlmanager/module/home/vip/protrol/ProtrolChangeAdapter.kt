/*
 * Binds each balance change record to a row showing its source, its time and its amount.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ProtrolChangeBean

class ProtrolChangeAdapter :
    BaseQuickAdapter<ProtrolChangeBean, BaseViewHolder>(R.layout.item_protrol_change) {
    override fun convert(helper: BaseViewHolder, item: ProtrolChangeBean) {
        helper.setText(R.id.tvFromStr, item.fromStr)
        helper.setText(R.id.tvTime, item.createDate)
        // The amount and the remaining count share one label; for example, number 5 and surNumber
        // 20 give "5(剩余：20)".
        helper.setText(R.id.tvChangeNum, "${item.number}(剩余：${item.surNumber})")
    }
}
