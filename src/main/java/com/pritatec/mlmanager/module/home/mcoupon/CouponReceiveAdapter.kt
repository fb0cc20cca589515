/*
 * Shows each ViperBean as a row with avatar, name and a gender icon, and lets the user remove a
 * row with its close button. After each removal the adapter reports the remaining item count
 * through func.
 */
package com.pritatec.mlmanager.module.home.mcoupon

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.qmuiteam.qmui.kotlin.onClick

class CouponReceiveAdapter(val func: (Int) -> Unit) :
    BaseQuickAdapter<ViperBean, BaseViewHolder>(R.layout.layout_coupon_receive) {

    override fun convert(helper: BaseViewHolder, item: ViperBean) {
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, helper.getView<View>(R.id.iv_user) as ImageView);
        // With a nickname, the name reads as trueName followed by "(nickName)". SpanUtils applies
        // setForegroundColor to the last appended part, so only the parenthesised nickname is
        // drawn in #c7c7c7.
        if (ObjectUtils.isNotEmpty(item?.nickName)) {
            SpanUtils.with(helper.getView(R.id.tv_name))
                .append(item.trueName)
                .append("(${item?.nickName})")
                .setForegroundColor(Color.parseColor("#c7c7c7"))
                .create();
        } else {
            helper.setText(R.id.tv_name, item?.trueName)
        }
        // Only a gender of exactly "1" gets icon_nan. Any other value, including null, gets
        // icon_nv.
        if (item?.gender == "1") {
            helper.setImageResource(R.id.iv_male, R.drawable.icon_nan)
        } else {
            helper.setImageResource(R.id.iv_male, R.drawable.icon_nv)
        }
        helper.getView<View>(R.id.ivClose).onClick {
            // layoutPosition is read when the click happens, not when the row is bound, so it
            // still points at this row after earlier removals. func gets the size after the
            // removal. For example, closing one of 3 rows calls func(2).
            remove(helper.layoutPosition)
            func.invoke(data.size)
        }
    }

}
