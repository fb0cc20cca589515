/*
 * Binds each ActivityBean to an item_common_activity_list row: name, image, card name and value,
 * prices, and a colored label for crowdfundStatus. It only registers the clickable child ids; the
 * hosting screen's item-child listener decides what each id does.
 */
package com.pritatec.mlmanager.module.home.crowdfund

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.utils.ImageLoaderManager

class CrowdfundListAdapter :
    BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_common_activity_list) {
    override fun convert(helper: BaseViewHolder, data: ActivityBean) {
        helper.setText(R.id.tv_activity_name, data.productName)
        // BaseViewHolder.setGone shows the view when the flag is true, so tv_pay_status appears
        // only for status "1" and tv_down only for status "0".
        helper.setGone(R.id.tv_pay_status, data.status == "1")
        helper.setGone(R.id.tv_down, data.status == "0")
        ImageLoaderManager.loadImage(mContext, data.imageUrl, helper.getView(R.id.iv_main), R.drawable.default_mili)
        helper.setText(R.id.tv_name, data.card?.cardName)
        helper.setText(R.id.tv_value, data.card?.validValueStr.toString())

        helper.setText(R.id.tv_price, "￥${data.price}")
        helper.setText(R.id.tv_original_price, "￥${data.marketPrice}")
        // The market price is always shown, drawn with a strike-through beside the current price.
        helper.setGone(R.id.tv_original_price, true)
        helper.getView<TextView>(R.id.tv_original_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        // "1" is shown as in progress, "2" as completed and "0" as cancelled, each with its own
        // color.
        when (data.crowdfundStatus) {
            "1" -> {
                helper.setText(R.id.tv_right_top, "进行中")
                helper.setTextColor(R.id.tv_right_top, mContext.resources.getColor(R.color.colorTheme))
            }
            "2" -> {
                helper.setText(R.id.tv_right_top, "已完成")
                helper.setTextColor(R.id.tv_right_top, mContext.resources.getColor(R.color.orange))
            }
            "0" -> {
                helper.setText(R.id.tv_right_top, "已取消")
                helper.setTextColor(R.id.tv_right_top, mContext.resources.getColor(R.color.gray_999))
            }
            else->{

            }
        }
        // These ids reach the host's item-child click listener; btn_edit has no case of its own
        // there.
        helper.addOnClickListener(
            R.id.menulayout,
            R.id.btn_del,
            R.id.btn_edit,
            R.id.tv_action_0,
            R.id.tv_action_1,
            R.id.tv_action_2
        )
    }
}
