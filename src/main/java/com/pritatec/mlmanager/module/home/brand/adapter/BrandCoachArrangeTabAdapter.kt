/*
 * Renders each coach's trueName as a tab, highlights the selected one and reports selections
 * through selectItemListener. Clicking a row or loading new data stores the coach in mStaffBean,
 * calls the listener and redraws every row, while addData leaves the selection as it is.
 */
package com.pritatec.mlmanager.module.home.brand.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.StaffBean
import com.qmuiteam.qmui.kotlin.onClick

class BrandCoachArrangeTabAdapter(var selectItemListener: (item: StaffBean) -> Unit) : BaseQuickAdapter<StaffBean, BaseViewHolder>(R.layout.item_brand_coach_arrange_tab) {

    val textColor1 by lazy {
        mContext.resources.getColor(R.color.colorText)
    }
    val textColor2 by lazy {
        mContext.resources.getColor(R.color.colorTheme)
    }

    override fun convert(helper: BaseViewHolder, item: StaffBean?) {
        helper.setText(R.id.tv_name, item?.trueName)
        // Uses StaffBean equality, so only the row equal to mStaffBean gets the theme colour and
        // the index view flag set to true.
        if (mStaffBean != null && mStaffBean == item) {
            helper.setTextColor(R.id.tv_name, textColor2)
            helper.setGone(R.id.view_index, true)
        } else {
            helper.setTextColor(R.id.tv_name, textColor1)
            helper.setGone(R.id.view_index, false)
        }

        helper.itemView.onClick {
            setCurrentItem(item!!)
        }
    }

    override fun setNewData(data: MutableList<StaffBean>?) {
        super.setNewData(data)
        // New data selects its first coach
        if (!data.isNullOrEmpty()) {
            setCurrentItem(data[0])
        }
    }

    var mStaffBean: StaffBean? = null
    private fun setCurrentItem(item: StaffBean) {
        mStaffBean = item
        selectItemListener.invoke(item)
        // Redrawing every row clears the highlight from the previously selected coach.
        notifyDataSetChanged()
    }
}
