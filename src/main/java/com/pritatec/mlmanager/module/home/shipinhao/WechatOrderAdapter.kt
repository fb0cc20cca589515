/*
 * Binds one WechatVideoOrderBean per order card: the header fields, a nested list of the order's
 * items, and optional rows for status, payment, delivery and remark. setGone(id, true) shows a row
 * and false hides it. Every optional row is set on each bind, so a recycled card never keeps
 * another order's rows.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.WechatVideoOrderBean

class WechatOrderAdapter :
    BaseQuickAdapter<WechatVideoOrderBean, BaseViewHolder>(R.layout.item_wechat_order) {
    override fun convert(helper: BaseViewHolder, item: WechatVideoOrderBean) {

        // The nested RecyclerView keeps its WechatOrderSkuAdapter across recycling. The adapter
        // and layout manager are created only the first time this view is bound; after that only
        // the data is replaced.
        val rv = helper.getView<RecyclerView>(R.id.rvOrderDetail)
        val adapter = rv.adapter
        var orderSkuAdapter: WechatOrderSkuAdapter? = adapter as? WechatOrderSkuAdapter
        if (orderSkuAdapter == null) {
            orderSkuAdapter = WechatOrderSkuAdapter()
            rv.adapter = orderSkuAdapter
            rv.layoutManager = LinearLayoutManager(mContext)
        }
        orderSkuAdapter.setNewData(item.orderDetail)

        helper.setText(R.id.tvOrderSn, item.orderSn)
        helper.setText(R.id.tvCreateDate, item.createDate)

        // Status "1" hides the status row; any other value, including null or empty, shows the row
        // as cancelled.
        if (!item.status.isNullOrEmpty() && item.status == "1") {//正常
            helper.setGone(R.id.llOrderStatus, false)
        } else {//已取消
            helper.setGone(R.id.llOrderStatus, true)
            helper.setText(R.id.tvOrderStatus, "已取消")
        }

        //支付状态 1 已支付
        if (!item.isPay.isNullOrEmpty() && item.isPay == "1") {
            helper.setText(R.id.tvIsPay, "已支付")
            helper.setGone(R.id.llPaidMoney, true)
            helper.setText(R.id.tvPaidMoney, "￥${item.paidMoney}")
            helper.setGone(R.id.llPayDate, true)
            helper.setText(R.id.tvPayDate, item.createDate)
            helper.setGone(R.id.llDeliver, true)
            helper.setText(R.id.tvDeliver, item.deliverStr)
        } else {
            helper.setText(R.id.tvIsPay, "未支付")
            helper.setGone(R.id.llPaidMoney, false)
            helper.setGone(R.id.llPayDate, false)
            helper.setGone(R.id.llDeliver, false)
        }

        // The delivery name, address and remark rows each appear only when their value is
        // non-empty.
        if (item.deliverName.isNullOrEmpty()) {
            helper.setGone(R.id.llDeliverName, false)
        } else {
            helper.setGone(R.id.llDeliverName, true)
            helper.setText(R.id.tvDeliverName, item.deliverName)
        }

        if (item.deliverAddr.isNullOrEmpty()) {
            helper.setGone(R.id.llDeliverAddr, false)
        } else {
            helper.setGone(R.id.llDeliverAddr, true)
            helper.setText(R.id.tvDeliverAddr, item.deliverAddr)
        }
        if (item.remark.isNullOrEmpty()) {
            helper.setGone(R.id.llRemark, false)
        } else {
            helper.setGone(R.id.llRemark, true)
            helper.setText(R.id.tvRemark, item.remark)
        }
    }
}
