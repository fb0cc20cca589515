/*
 * Binds each activity bean to a row showing its sku name, sku id, bound card name and creation
 * date. The menu layout and delete button are registered as child-click targets, so the hosting
 * screen can tell them apart by view id. Any exception thrown while binding is only printed.
 */
package com.pritatec.mlmanager.module.home.douyin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.DouyinActivityBean

class DouyinSettingAtyAdapter :
    BaseQuickAdapter<DouyinActivityBean, BaseViewHolder>(R.layout.item_douyin_setting_aty) {

    override fun convert(helper: BaseViewHolder, item: DouyinActivityBean) {
        try {
            helper.setText(R.id.tvAtyName, item.skuName)
            helper.setText(R.id.tvAtyID, item.skuId)
            helper.setText(R.id.tvBindCard, item.cardName)
            helper.setText(R.id.tvBindDate, item.createDate)
            helper.addOnClickListener(R.id.menulayout)
            helper.addOnClickListener(R.id.btn_del)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
