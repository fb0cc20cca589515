/*
 * Binds one of the user's coupons into a card: its number, status text and colour, expiry row,
 * title, discount, optional free-month row and creation date. If any step throws, the exception is
 * printed, and the views after the failing step keep what they last showed.
 */
package com.pritatec.mlmanager.module.home.coupon

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.MyCouponBean

class MyCouponListAdapter : BaseQuickAdapter<MyCouponBean, BaseViewHolder>(R.layout.item_my_coupon) {
    override fun convert(helper: BaseViewHolder, item: MyCouponBean) {
        try {
            helper.setText(R.id.tvCourseNo, "No.${item.couponNo}")
            helper.setText(R.id.tvCourseStatus, item.statusText)
            // Only status "1" shows the expiry row, in green. setGone(id, true) makes a view
            // visible here and false hides it.
            if ("1" == item.status) {
                helper.setTextColor(R.id.tvCourseStatus, ColorUtils.getColor(R.color.green))
                helper.setGone(R.id.llExpireTime, true)
                helper.setText(R.id.tvExpireTime, item.expireDate)
            } else {
                helper.setTextColor(R.id.tvCourseStatus, ColorUtils.getColor(R.color.gray_666))
                helper.setGone(R.id.llExpireTime, false)
            }
            helper.setText(R.id.tvCouponName, item.couponData.title)
            helper.setText(R.id.tvDiscountMoney, "${item.couponData.discountMoney}元")
            // A null, empty or "0" giveMonth hides the free-month row; a giveMonth of "3" shows
            // "3个月".
            if (item.couponData.giveMonth.isNullOrEmpty()
                || "0" == item.couponData.giveMonth
            ) {
                helper.setGone(R.id.llGiveMonth, false)
            } else {
                helper.setGone(R.id.llGiveMonth, true)
                helper.setText(R.id.tvGiveMonth, "${item.couponData.giveMonth}个月")
            }
            helper.setText(R.id.tvCreateDate, item.createDate)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
