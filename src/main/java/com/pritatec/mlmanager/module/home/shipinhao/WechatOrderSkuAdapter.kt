/*
 * Binds one OrderDetailDTO per row of the item list nested in an order card, showing its
 * thumbnail, title, price and quantity.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.OrderDetailDTO
import com.pritatec.mlmanager.utils.ImageLoaderManager

class WechatOrderSkuAdapter :
    BaseQuickAdapter<OrderDetailDTO, BaseViewHolder>(R.layout.item_wechat_order_sku) {
    override fun convert(helper: BaseViewHolder, item: OrderDetailDTO) {
        ImageLoaderManager.loadImage(mContext, item.thumbImg, helper.getView<ImageView>(R.id.ivSku))
        helper.setText(R.id.tvSkuTitle, item.title)
        helper.setText(R.id.tvPrice, "售价：￥${item.price}")
        // The paid-price line appears only when realPrice is non-empty and is hidden otherwise, so
        // recycled rows never keep a stale value.
        if (item.realPrice.isNullOrEmpty()) {
            helper.setGone(R.id.tvRealPrice, false)
        } else {
            helper.setGone(R.id.tvRealPrice, true)
            helper.setText(R.id.tvRealPrice, "实付：￥${item.realPrice}")
        }

        helper.setText(R.id.tvBuyNum, "x ${item.buyNum}")
    }
}
