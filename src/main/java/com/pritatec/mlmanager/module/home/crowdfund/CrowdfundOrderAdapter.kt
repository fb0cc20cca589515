/*
 * Binds each ActivityOrderBean to an item_crowdfund_order row, coloring the status label by its
 * code and joining cash and points paid into one price label.
 */
package com.pritatec.mlmanager.module.home.crowdfund

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ActivityOrderBean
import com.pritatec.mlmanager.extend.toPrice
import com.pritatec.mlmanager.utils.ImageLoaderManager

class CrowdfundOrderAdapter :
    BaseQuickAdapter<ActivityOrderBean, BaseViewHolder>(R.layout.item_crowdfund_order) {

    override fun convert(helper: BaseViewHolder, orderBean: ActivityOrderBean) {
        helper.setText(R.id.tv_order_no, "NO." + orderBean.orderSn)
        // Status "1" and "2" each get their own color; any other value, including null, falls back
        // to gray.
        if (orderBean.status == "1") {
            helper.setTextColor(R.id.tv_status,Color.parseColor("#f4892b"))
        } else if (orderBean.status == "2") {
            helper.setTextColor(R.id.tv_status,Color.parseColor("#aab0ed"))
        } else {
            helper.setTextColor(R.id.tv_status,Color.parseColor("#595959"))
        }
        helper.setText(R.id.tv_status, orderBean.statusStr)

        ImageLoaderManager.loadImage(mContext, orderBean.avatarUrl, helper.getView(R.id.icon))
        helper.setText(R.id.tv_name, orderBean.trueName)
        val sb = StringBuffer()
        // Each part is added only when its value is non-empty and above zero after toPrice, with
        // null treated as 0.0. For paidMoney "12.5" and paidPoints "30" the label reads "¥12.5
        // 30积分".
        if(!orderBean.paidMoney.isNullOrEmpty() && (orderBean.paidMoney?.toPrice()?:0.0) > 0){
            sb.append("¥"+orderBean.paidMoney)
        }
        // The space is added only after a cash part, so a points-only order shows just "30积分".
        if(sb.isNotEmpty())  sb.append(" ")
        if(!orderBean.paidPoints.isNullOrEmpty() && (orderBean.paidPoints?.toPrice()?:0.0) > 0){
            sb.append(orderBean.paidPoints+"积分")
        }
        helper.setText(R.id.tv_price, sb)
        helper.setText(
            R.id.tv_pay_status, orderBean.payStr
        )
        helper.setText(
            R.id.tv_time,
            orderBean.createDate
        )
    }
}
