/*
 * Fills each item_douyin_aty_list row with a DouyinActivityBean's skuName, skuId and amount. A
 * null item shows the amount as "¥：null" through string concatenation.
 */
package com.pritatec.mlmanager.module.home.douyin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.DouyinActivityBean

class DouyinAtyListAdapter: BaseQuickAdapter<DouyinActivityBean,BaseViewHolder>(R.layout.item_douyin_aty_list)  {


    override fun convert(helper: BaseViewHolder, item: DouyinActivityBean?) {

        helper.setText(R.id.tvAtyName,item?.skuName)
        helper.setText(R.id.tvAtyID,item?.skuId)
        helper.setText(R.id.tvAtyAmount,"¥："+item?.amount)
    }


}
