/*
 * Binds one FunctionMenuData to a grid cell. The icon and name are dimmed to half alpha when
 * MyApplication.placeHasPower returns false for the item's key.
 */
package com.pritatec.mlmanager.module.fragment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication

/**
 * 全部功能-功能模块 item
 */
class AllFunctionMenuAdapter(

) :
        BaseQuickAdapter<FunctionMenuData, BaseViewHolder>(R.layout.item_function_meun) {

    override fun convert(helper: BaseViewHolder, item: FunctionMenuData?) {
        var isVip = MyApplication.placeHasPower(item?.key)
        //设置alpha值
        if (isVip) {
            helper.setAlpha(R.id.iv_icon, 1f)
            helper.setAlpha(R.id.tv_name, 1f)
        } else {
            helper.setAlpha(R.id.iv_icon, 0.5f)
            helper.setAlpha(R.id.tv_name, 0.5f)
        }


        // The icon is looked up by drawable resource name from item.image, and getIdentifier
        // returns 0 when no drawable has that name.
        var mResId = mContext.resources.getIdentifier(item?.image, "drawable", mContext.packageName)
        helper.setImageResource(R.id.iv_icon, mResId)
        helper.setText(R.id.tv_name, item?.name)
        // The tv_vip tag is visible only when isPro is true and is gone otherwise, including when
        // the item is null.
        helper.setGone(R.id.tv_vip, item?.isPro ?: false)
    }
}
