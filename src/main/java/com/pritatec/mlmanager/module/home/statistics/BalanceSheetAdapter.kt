/*
 * Binds one BalanceSheetBean per row of the balance table. Ranks 1 to 3 show a medal image in
 * place of the rank number; every other rank shows the number. Name, mobile and the three totals
 * are written as text.
 */
package com.pritatec.mlmanager.module.home.statistics

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.BalanceSheetBean

class BalanceSheetAdapter: BaseQuickAdapter<BalanceSheetBean,BaseViewHolder>(R.layout.item_balance_sheet)  {
    override fun convert(helper: BaseViewHolder, item: BalanceSheetBean) {
        // The rank text is set on every row, because the else branch can show it again on a
        // recycled view.
        helper.setText(R.id.tvrank,item.rank.toString())
        // In this adapter library, setGone's second argument chooses visible (true) or gone
        // (false). So for ranks up to 3 the number is hidden and the medal is shown.
        if (item.rank <= 3){
            helper.setGone(R.id.tvrank, false)
            helper.setGone(R.id.iv_rank, true)
            when (item.rank) {
                1 -> {
                    helper.setImageResource(R.id.iv_rank, R.drawable.ic_stastics_rank_1)
                }
                2 -> {
                    helper.setImageResource(R.id.iv_rank, R.drawable.ic_stastics_rank_2)
                }
                3 -> {
                    helper.setImageResource(R.id.iv_rank, R.drawable.ic_stastics_rank_3)
                }
            }
        }else{
            // For ranks above 3, the rank number is shown and the medal image is hidden.
            helper.setGone(R.id.tvrank, true)
            helper.setGone(R.id.iv_rank, false)
        }
        helper.setText(R.id.tvtrueName,item.trueName)
        helper.setText(R.id.tvuserMobile,item.userMobile)
        helper.setText(R.id.tvtotalConsume,item.totalConsume)
        helper.setText(R.id.tvtotalCardConsume,item.totalCardConsume)
        helper.setText(R.id.tvtotalRemainder,item.totalRemainder)

    }
}
