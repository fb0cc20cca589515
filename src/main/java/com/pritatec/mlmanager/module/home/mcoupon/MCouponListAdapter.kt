/*
 * Binds each `ActivityBean` to one coupon row: the name, status badges, joined product names,
 * amounts, validity and counts. It registers the child views whose taps the list screen handles.
 */
package com.pritatec.mlmanager.module.home.mcoupon

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.extend.toPrice

class MCouponListAdapter : BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_mcoupon_list) {
    override fun convert(helper: BaseViewHolder, item: ActivityBean) {
        helper.setText(R.id.tv_coupon_name, item.couponName)
        // `setGone` takes a visibility flag here: `tv_up` shows only for status "1" and `tv_down`
        // only for "0", and any other status hides both.
        helper.setGone(R.id.tv_up, item.status == "1")
        helper.setGone(R.id.tv_down, item.status == "0")

        // Joins product names with a full-width comma, so products A and B give "A，B"; a null or
        // empty list gives empty text.
        var strName = StringBuilder()
        if (item.productList != null && item.productList.isNotEmpty()) {
            for (bean in item.productList) {
                if (strName.isNotEmpty()) {
                    strName.append("，")
                }
                strName.append(bean.productName)
            }
        }

        helper.setText(R.id.tv_name, strName)
        helper.setText(R.id.tv_value, "抵扣金额：${item.reducePrice}元")

        // A minimum price that `toPrice` turns into zero or less shows the no-limit label;
        // otherwise the raw string is shown.
        if (item.minPrice.toPrice() <= 0.0) {
            helper.setText(
                R.id.tv_value_2,
                "最低消费：不限"
            )
        } else {
            helper.setText(
                R.id.tv_value_2,
                "最低消费：${item.minPrice}元"
            )
        }

        helper.setText(R.id.tv_right_top, "有效期：${item.expireDay}天")

        var totalNumNot = item.totalNum

        // The same rule applies to the total, so `totalSendNum` 3 with `totalNum` "0" shows
        // "3/不限".
        if (item.totalNum.toPrice() <= 0.0) {
            totalNumNot = "不限"
        }

        helper.setText(
            R.id.tv_total_num,
            "已发放：${item.totalSendNum}/${totalNumNot}"
        )
        helper.setText(
            R.id.tv_verify_num,
            "已核销：${item.totalVerificationNum}"
        )

        // Only these ids reach the activity's child click listener, which sends every unmatched id
        // to the editor.
        helper.addOnClickListener(R.id.menulayout, R.id.btn_del, R.id.btn_edit, R.id.tv_action_0, R.id.tv_action_1, R.id.tv_action_2, R.id.tv_action_3)
    }
}
