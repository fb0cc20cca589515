/*
 * Binds each `UserCouponBean` to a member row that shows the avatar, name, phone, coupon number
 * and dates. It colours the status text by status and shows the verify button only for status "1".
 * Taps on the verify and delete buttons go to whoever sets the child click listener.
 */
package com.pritatec.mlmanager.module.home.mcoupon

import android.graphics.Color
import android.widget.ImageView
import com.blankj.utilcode.util.ObjectUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.UserCouponBean
import com.pritatec.mlmanager.utils.ImageLoaderManager

class MCouponMemberAdapter : BaseQuickAdapter<UserCouponBean, BaseViewHolder>(R.layout.item_mcoupon_member) {
    override fun convert(helper: BaseViewHolder, item: UserCouponBean) {
        // `mContext` is the adapter's context, used to load the avatar into the row's image view.
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, helper.getView<ImageView>(R.id.ivMemberHead))
        helper.setText(R.id.tvMemberName, item.trueName)
        helper.setText(R.id.tvMemberPhone, item.userMobile)
        helper.setText(R.id.tvStatus, item.statusText)
        // Status "1" uses #2EB839 and shows `btnVirify`, status "2" uses #f4892b, and any other
        // value uses #999999; the button is hidden for every status except "1".
        if (item.status.equals("1")) {
            helper.setTextColor(R.id.tvStatus, Color.parseColor("#2EB839"))
            helper.setGone(R.id.btnVirify, true)
        } else if (item.status.equals("2")) {
            helper.setTextColor(R.id.tvStatus, Color.parseColor("#f4892b"))
            helper.setGone(R.id.btnVirify, false)
        } else  {
            helper.setTextColor(R.id.tvStatus, Color.parseColor("#999999"))
            helper.setGone(R.id.btnVirify, false)
        }

        helper.setText(
            R.id.tvCouponNo,
            item.couponNo
        )

        helper.setText(
            R.id.tvCreateDate,
            item.createDate
        )

        // `ObjectUtils.isEmpty` treats both null and an empty string as empty, so an unused coupon
        // shows "-" instead of a blank.
        if (ObjectUtils.isEmpty(item.applyDate)) {
            helper.setText(R.id.tvApplyDate,"-")
        } else {
            helper.setText(R.id.tvApplyDate,item.applyDate)
        }

        helper.setText(
            R.id.tvValidDate,
            item.validDate
        )

        // Both buttons are registered on every bind, even while `btnVirify` is hidden.
        helper.addOnClickListener(R.id.btnVirify)
        helper.addOnClickListener(R.id.btnDelete)
    }
}
