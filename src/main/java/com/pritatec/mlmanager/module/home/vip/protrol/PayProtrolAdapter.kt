/*
 * Shows the offered plans as cards in a list and keeps exactly one chosen in mPayMealBean.
 * setNewData picks the first item of each non-empty list, and tapping a card replaces the choice;
 * either way func receives the chosen bean at once. Each bind compares its row with mPayMealBean
 * to pick border and colours, so a full notifyDataSetChanged is what moves the highlight.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import android.widget.ImageView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ProtrolMealDto
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.layout.QMUILinearLayout

class PayProtrolAdapter(var func: (ProtrolMealDto.SetmealsBean) -> Unit) :
    BaseQuickAdapter<ProtrolMealDto.SetmealsBean, BaseViewHolder>(R.layout.item_pay_content) {

    /**
     * Current choice, null until the first non-empty setNewData or tap; rows are matched with ==,
     * so the bean's equals decides which row is highlighted.
     */
    var mPayMealBean: ProtrolMealDto.SetmealsBean? = null

    override fun convert(helper: BaseViewHolder, item: ProtrolMealDto.SetmealsBean) {
        helper.setText(R.id.tvSetmealName, "${item.name}")
        helper.setText(R.id.tvSalePrice, item.price)
        val remark = item.remark
        // A null or empty remark hides the remark view rather than showing the label with nothing
        // after it.
        if (remark.isNullOrEmpty()) {
            helper.setGone(R.id.tvRemark, false)
        } else {
            helper.setText(R.id.tvRemark, "主要权益：\n${item.remark}")
            helper.setGone(R.id.tvRemark, true)
        }
        val rootView = helper.getView<QMUILinearLayout>(R.id.rootView)
        val ivState = helper.getView<ImageView>(R.id.ivState)
        // The selected row gets a 1dp border and the theme colour; every other row gets no border
        // and the gray colour.
        if (mPayMealBean != null && mPayMealBean == item) {
            rootView.setBorderWidth(SizeUtils.dp2px(1F))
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
        // The listener is set again on every bind so that it captures this row's item, and
        // redrawing all rows clears the old highlight.
        rootView.onClick {
            mPayMealBean = item
            func.invoke(mPayMealBean!!)
            notifyDataSetChanged()
        }
    }

    override fun setNewData(data: MutableList<ProtrolMealDto.SetmealsBean>?) {
        super.setNewData(data)
        // For a null or empty list the previous selection is kept and func is not called.
        if (data.isNullOrEmpty()) {
            return
        }
        mPayMealBean = data.get(0)
        func.invoke(mPayMealBean!!)
    }
}
