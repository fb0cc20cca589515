/*
 * Binds one claimable coupon card: the title, the number of valid days after claiming, the
 * discount, one line of extra info and a receive button styled by isReceive. The receive area is
 * registered for child clicks, so NewCouponActivity can handle the claim. If any step throws, the
 * exception is printed and the rest of that row keeps its previous state.
 */
package com.pritatec.mlmanager.module.home.coupon

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.NewCouponBean

class NewCouponAdapter : BaseQuickAdapter<NewCouponBean, BaseViewHolder>(R.layout.item_new_coupon) {
    override fun convert(helper: BaseViewHolder, item: NewCouponBean) {
        try {
            helper.setText(R.id.tvTitle, item.title)
            helper.setText(R.id.tvExpireDay, "领取后${item.expireDay}天有效")
            helper.setText(R.id.tvDiscountMoney, "${item.discountMoney}")
            // Reset to visible first, because the else branch below may have made this recycled
            // row invisible.
            helper.getView<View>(R.id.llGiveInfo).visibility = View.VISIBLE
            // giveMonth takes precedence over subtitle. When both are null or empty, the info area
            // becomes INVISIBLE, which keeps its layout space.
            if (item.giveMonth?.isNotEmpty() == true) {
                helper.setGone(R.id.llGiveMonth, true)
                helper.setText(R.id.tvGiveMonth, "${item.giveMonth}")
                helper.setGone(R.id.tvSubtitle, false)
            } else if (item.subtitle?.isNotEmpty() == true) {
                helper.setGone(R.id.llGiveMonth, false)
                helper.setGone(R.id.tvSubtitle, true)
                helper.setText(R.id.tvSubtitle, "${item.subtitle}")
            } else {
                helper.getView<View>(R.id.llGiveInfo).visibility = View.INVISIBLE
            }
            // An isReceive of "0", the only value for which NewCouponActivity posts a claim, gets
            // the red style; any other value gets the grey one.
            if ("0" == item.isReceive) {
                helper.setBackgroundRes(R.id.llReceive, R.drawable.bg_new_coupon_7)
                helper.setTextColor(R.id.tvReceive, Color.parseColor("#EE351E"))
            } else {
                helper.setBackgroundRes(R.id.llReceive, R.drawable.bg_new_coupon_8)
                helper.setTextColor(R.id.tvReceive, Color.parseColor("#6E6E6E"))
            }
            helper.addOnClickListener(R.id.llReceive)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
