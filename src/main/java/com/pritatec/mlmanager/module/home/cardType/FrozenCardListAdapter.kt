/*
 * Binds one frozen card row: a badge whose visibility depends on cardCate, a card image chosen by
 * cardType, the holder's name, the card number, the card name and the frozen date, plus a
 * clickable unfreeze button.
 */
package com.pritatec.mlmanager.module.home.cardType

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ViperCardBean

class FrozenCardListAdapter : BaseQuickAdapter<ViperCardBean, BaseViewHolder>(R.layout.item_frozen_card_list) {

    override fun convert(helper: BaseViewHolder, item: ViperCardBean) {

        // iv_tiyanka is shown only when cardCate is 2 and is removed from the layout otherwise.
        helper.setGone(R.id.iv_tiyanka, item.cardCate == "2")

        when (item.cardType) {
            "0" -> helper.setImageResource(R.id.iv_card, R.drawable.card_type_0)

            "1" -> helper.setImageResource(R.id.iv_card, R.drawable.card_type_1)

            "2" -> helper.setImageResource(R.id.iv_card, R.drawable.card_type_2)

            "3" -> helper.setImageResource(R.id.iv_card, R.drawable.card_type_3)

            "4" -> helper.setImageResource(R.id.iv_card, R.drawable.card_type_4)
        }

        helper.setText(R.id.tv_truename, item.trueName)
        helper.setText(R.id.tv_card_no, item.cardNo)
        helper.setText(R.id.tv_card_name, item.cardName)
        helper.setText(R.id.tv_card_overdate, "解冻日期${item.frozenDate}")

        // Registering the button routes its taps to the activity's item child click listener.
        helper.addOnClickListener(R.id.tv_frozen_restore)
    }

}
