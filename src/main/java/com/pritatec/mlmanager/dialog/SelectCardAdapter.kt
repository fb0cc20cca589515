/*
 * Fills each card row with an image picked by card type, the card name, its venue names, the
 * price, a term-and-quota line and a common-card badge. It also registers the select button as a
 * child click, so the host's child-click listener decides what choosing a card does.
 */
package com.pritatec.mlmanager.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.utils.StringUtil

class SelectCardAdapter  : BaseQuickAdapter<CardNameBean, BaseViewHolder>(R.layout.item_select_viper_card) {
    override fun convert(helper: BaseViewHolder, item: CardNameBean) {
        // Only types "0" to "4" set an image. Any other type leaves whatever image the recycled
        // row last showed.
        when (item.cardType) {
            "0" -> {
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_0)
            }
            "1" -> {
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_1)
            }
            "2" -> {
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_2)
            }
            "3" -> {
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_3)
            }
            "4" -> {
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_4)
            }
        }
        helper.setText(R.id.tv_name,item.cardName)
        // Each name gets a trailing space, so ["A","B"] becomes "A B ". A null list gives an empty
        // line.
        var placeText = ""
        if (item.placeNames != null) {
            for (name in item.placeNames) {
                placeText += "$name "
            }
        }
        helper.setText(R.id.tv_place, placeText)
        helper.setText(R.id.tv_price, "售价：${item.priceNum}元")
        //使用次数0 无限制1 按天2 按月
        var validValueKey = ""
        // The term is added only when a number is present and the option is "0", "1" or "2". For
        // example, number "3" with option "2" gives "3个月" followed by five spaces as a gap before
        // the quota.
        if (!StringUtil.isEmpty(item.validTermNum)) {
            if (item.validTermOption == "0") {
                validValueKey += item.validTermNum + "无限制" + "     "
            } else if (item.validTermOption == "1") {
                validValueKey += item.validTermNum + "天" + "     "
            } else if (item.validTermOption == "2") {
                validValueKey += item.validTermNum + "个月" + "     "
            }
        }

        // A quota appears only for card type "1" (counted in 次) or "3" (counted in 元). Other types
        // show the term alone, or nothing.
        if (!StringUtil.isEmpty(item.validValue)) {
            if (item.cardType == "1") {
                validValueKey += "额度 " + item.validValue + "次"
            } else if (item.cardType == "3"){
                validValueKey += "额度 " + item.validValue + "元"
            }
        }

        helper.setText(R.id.tv_feeValue, validValueKey)
        // The badge is visible only when cardCommon is "1"; otherwise it is gone.
        helper.setGone(R.id.iv_tongyongka, item.cardCommon == "1")

        // The click is delivered through the adapter's child-click callback rather than handled
        // here.
        helper.addOnClickListener(R.id.btn_select)
    }
}
