/*
 * Single-method callback that hands back the selected CardNameBean.
 */
package com.pritatec.mlmanager.dialog

import com.pritatec.mlmanager.bean.CardNameBean

interface OnSelectViperCard {
    fun onSelectCard(cardBean: CardNameBean)
}
