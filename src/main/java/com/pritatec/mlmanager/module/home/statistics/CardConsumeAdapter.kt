/*
 * Binds each ConsumeCardBean's seven consumption figures into the text views of one
 * item_card_consume row. The activity gives this adapter the same list as the left list's adapter,
 * so row positions match across both.
 */
package com.pritatec.mlmanager.module.home.statistics

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ConsumeCardBean

class CardConsumeAdapter : BaseQuickAdapter<ConsumeCardBean, BaseViewHolder>(R.layout.item_card_consume) {
    override fun convert(helper: BaseViewHolder, item: ConsumeCardBean) {
        // Every field is set on each bind, so recycled rows never keep text from an earlier item.
        helper.setText(R.id.tvTotalCardConsume, item.totalCardConsume)
        helper.setText(R.id.tvPersonTimes, item.personTimes)
        helper.setText(R.id.tvPunchCardConsume, item.punchCardConsume)
        helper.setText(R.id.tvExpiryCardConsume, item.expiryCardConsume)
        helper.setText(R.id.tvPrepaidCardConsume, item.prepaidCardConsume)
        helper.setText(R.id.tvSetmealCardConsume, item.setmealCardConsume)
        helper.setText(R.id.tvPaymentCardConsume, item.paymentCardConsume)
    }


}
