/*
 * Binds each DouyinPoiBean to an item_douyin_poi row, putting only its poiName into tv_name.
 */
package com.pritatec.mlmanager.module.home.douyin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.DouyinPoiBean

/**
 * 抖音本地生活poi列表 适配器
 */
class DouyinPoiAdapter () : BaseQuickAdapter<DouyinPoiBean, BaseViewHolder>(R.layout.item_douyin_poi) {

    override fun convert(helper: BaseViewHolder, item: DouyinPoiBean?) {
        helper.setText(R.id.tv_name,item?.poiName)
    }



}
