/*
 * Binds one DouyinActivityBean per row of the video account setting list. Each row shows the SKU
 * name, SKU id, bound card, open option and bind date. It also registers the menu layout and
 * delete button as child click targets, so the owning screen handles them through the adapter's
 * item-child click callback.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.DouyinActivityBean
import com.pritatec.mlmanager.enums.OpenOptionEnum

class VideoAccountSettingAtyAdapter :
    BaseQuickAdapter<DouyinActivityBean, BaseViewHolder>(R.layout.item_video_account_setting_aty) {

    override fun convert(helper: BaseViewHolder, item: DouyinActivityBean) {
        try {
            helper.setText(R.id.tvSkuName, item.skuName)
            helper.setText(R.id.tvSkuID, item.skuId)
            helper.setText(R.id.tvBindCard, item.cardName)
            // Only the SPECIAL_TIME option adds openDate in parentheses; every other option shows
            // just its name.
            val ooe = OpenOptionEnum.valueOfIndex(item.openOption)
            if (ooe == OpenOptionEnum.SPECIAL_TIME) {
                helper.setText(R.id.tvOpenOption, "${ooe.getName()}(${item.openDate})")
            } else {
                helper.setText(R.id.tvOpenOption, ooe.getName().toString())
            }
            helper.setText(R.id.tvBindDate, item.createDate)
            helper.addOnClickListener(R.id.menulayout, R.id.btn_del)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }
}
