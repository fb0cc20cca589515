/*
 * Binds each DouyinActivityBean into an item_douyin_aty_list row, showing skuName, skuId and
 * amount, with amount prefixed by "￥". VideoAccountAtyListDialog uses it.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.DouyinActivityBean

class VideoAccountListAdapter : BaseQuickAdapter<DouyinActivityBean, BaseViewHolder>(
    R.layout.item_douyin_aty_list) {
    override fun convert(helper: BaseViewHolder, item: DouyinActivityBean?) {
        helper.setText(R.id.tvAtyName, item?.skuName)
            .setText(R.id.tvAtyID,item?.skuId)
            .setText(R.id.tvAtyAmount,"￥"+item?.amount)
    }
}
