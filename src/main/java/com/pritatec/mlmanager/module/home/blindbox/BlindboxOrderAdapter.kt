/*
 * Binds each blind box order to a row, covering order number, a status colour, the buyer, the
 * time, the amount paid, the payment status and the names of the prizes won. The price line joins
 * money and points and leaves out any part that is empty or not above zero.
 */
package com.pritatec.mlmanager.module.home.blindbox

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ActivityOrderBean
import com.pritatec.mlmanager.extend.toPrice
import com.pritatec.mlmanager.utils.ImageLoaderManager

class BlindboxOrderAdapter : BaseQuickAdapter<ActivityOrderBean, BaseViewHolder>(R.layout.item_blindbox_order) {

    override fun convert(helper: BaseViewHolder, orderBean: ActivityOrderBean) {
        helper.setText(R.id.tv_order_no, "NO." + orderBean.orderSn)
        // Status "1" and "2" each get their own colour, and every other value falls back to a
        // third.
        if ("1" == orderBean.status) {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#f4892b"))
        } else if ("2" == orderBean.status) {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#aab0ed"))
        } else {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#595959"))
        }
        helper.setText(R.id.tv_status, orderBean.statusStr)
        ImageLoaderManager.loadImage(mContext, orderBean.avatarUrl, helper.getView<ImageView>(R.id.icon))
        helper.setText(R.id.tv_name,orderBean.trueName)
        helper.setText(R.id.tv_time, orderBean.createDate)
        //当价格大于零时才显示
        val sb = StringBuffer()
        // Each part counts only when toPrice of it is above zero. Money "12.5" with points "100"
        // gives "¥12.5+100积分". Money "0" with points "100" gives "100积分". Both zero leave the text
        // empty.
        if (!TextUtils.isEmpty(orderBean.paidMoney) && orderBean.paidMoney.toPrice() > 0) {
            sb.append("¥" + orderBean.paidMoney)
        }
        if (!TextUtils.isEmpty(orderBean.paidPoints) && orderBean.paidPoints.toPrice() > 0) {
            // The plus sign is added only when a money part is already present.
            if (sb.isNotEmpty()) {
                sb.append("+")
            }
            sb.append(orderBean.paidPoints + "积分")
        }

        helper.setText(R.id.tv_price,sb)

        helper.setText(R.id.tv_pay_status,orderBean.payStr)

        val sb2 = StringBuilder()
        sb2.append("中奖商品：")
        // Each prize name is followed by a space. With a null or empty list, only the label is
        // shown.
        if(!orderBean.blindboxPrizes.isNullOrEmpty()){
            for(item in orderBean.blindboxPrizes){
                sb2.append(item.bbPrizeName)
                sb2.append(" ")
            }
        }
        helper.setText(R.id.tv_prizes,sb2)
    }
}
