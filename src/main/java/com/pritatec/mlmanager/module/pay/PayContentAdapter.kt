/*
 * Shows PayMealBean rows and keeps one of them selected in mPayMealBean, giving that row a
 * theme-colored border and text while the other rows turn gray. The selection starts at the first
 * item whenever setNewData gets a non-empty list, and a tap on any row replaces it. Both paths
 * pass the chosen bean to func, and a tap also redraws every row.
 */
package com.pritatec.mlmanager.module.pay

import android.widget.ImageView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.PayMealBean
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.layout.QMUILinearLayout

class PayContentAdapter(var func: (payMealBean: PayMealBean) -> Unit) :
    BaseQuickAdapter<PayMealBean, BaseViewHolder>(R.layout.item_pay_content) {

    /**
     * Current selection, compared with == in convert; null until setNewData or a tap sets it.
     */
    var mPayMealBean: PayMealBean? = null

    override fun convert(helper: BaseViewHolder, item: PayMealBean) {
        helper.setText(R.id.tvSetmealName, item.setmealName.toString())
        helper.setText(R.id.tvSalePrice, item.salePrice)
        // setGone with false hides the remark view, so a row without a remark takes no space for
        // it.
        if (item.remark.isNullOrEmpty()) {
            helper.setGone(R.id.tvRemark, false)
        } else {
            helper.setText(R.id.tvRemark, "主要权益：\n${item.remark}")
            helper.setGone(R.id.tvRemark, true)
        }

        val rootView = helper.getView<QMUILinearLayout>(R.id.rootView)
        val ivState = helper.getView<ImageView>(R.id.ivState)

        // Both branches set every styled view, because recycled row views keep the look of the
        // item they showed before.
        if (mPayMealBean != null && mPayMealBean == item) {
            rootView.setBorderWidth(SizeUtils.dp2px(1f))
            ivState.isSelected = true

            helper.setTextColor(R.id.tvSetmealName, ColorUtils.getColor(R.color.colorTheme))
            helper.setTextColor(R.id.tvSalePrice, ColorUtils.getColor(R.color.colorTheme))

            helper.setTextColor(R.id.tvRemark, ColorUtils.getColor(R.color.colorTheme))
            helper.setTextColor(R.id.tvUnit, ColorUtils.getColor(R.color.colorTheme))
        } else {
            rootView.setBorderWidth(0)
            ivState.isSelected = false

            helper.setTextColor(R.id.tvSetmealName, ColorUtils.getColor(R.color.gray_999))
            helper.setTextColor(R.id.tvSalePrice, ColorUtils.getColor(R.color.gray_999))

            helper.setTextColor(R.id.tvRemark, ColorUtils.getColor(R.color.gray_999))
            helper.setTextColor(R.id.tvUnit, ColorUtils.getColor(R.color.gray_999))
        }

        rootView.onClick {
            this.mPayMealBean = item
            func.invoke(mPayMealBean!!)
            // A full redraw lets the previously selected row rebind and lose its border.
            this.notifyDataSetChanged()
        }
    }

    override fun setNewData(data: MutableList<PayMealBean>?) {
        super.setNewData(data)
        // A null or empty list leaves mPayMealBean as it was and does not call func.
        if (!data.isNullOrEmpty()) {
            mPayMealBean = data[0]
            func.invoke(mPayMealBean!!)
        }
    }

}
