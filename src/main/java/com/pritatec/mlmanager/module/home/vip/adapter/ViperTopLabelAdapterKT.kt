/*
 * Shows label chips with at most one highlighted, held in selectLabelBean and matched by its label
 * field, not by object identity. A tap by a paid user selects that chip, redraws and calls
 * onChangeLabelListener; setSelectLabel sets or clears the selection without calling the listener.
 */
package com.pritatec.mlmanager.module.home.vip.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.bean.ViperBean
import com.qmuiteam.qmui.kotlin.onClick

class ViperTopLabelAdapterKT(var onChangeLabelListener: (ViperBean.LabelBean) -> Unit) : BaseQuickAdapter<ViperBean.LabelBean, BaseViewHolder>(R.layout.item_vip_label) {

    /**
     * Null means no chip is highlighted.
     */
    var selectLabelBean: ViperBean.LabelBean? = null

    override fun convert(helper: BaseViewHolder, item: ViperBean.LabelBean) {

        helper.setText(R.id.tv_label, item.name)

        if (null != selectLabelBean) {
            // Matching on label lets a bean from a reloaded list still highlight.
            if (selectLabelBean!!.label == item.label) {
                helper.setTextColor(R.id.tv_label, Color.parseColor("#aab0ed"))
                helper.setBackgroundRes(R.id.tv_label, R.drawable.shape_roundconer_viper_top_select)
            } else {
                helper.setTextColor(R.id.tv_label, Color.parseColor("#ffffff"))
                helper.setBackgroundRes(R.id.tv_label, R.drawable.shape_roundconer_viper_top)
            }
        } else {
            helper.setTextColor(R.id.tv_label, Color.parseColor("#ffffff"))
            helper.setBackgroundRes(R.id.tv_label, R.drawable.shape_roundconer_viper_top)
        }
        helper.itemView.onClick {
            // Label filtering is only available to paid users
            if (!MyApplication.isPaidUser()) {
                // Unpaid users get a prompt naming the chip, and the selection stays unchanged.
                MyApplication.app.showPaidUser("会员管理 - " + item.name)
                return@onClick
            }
            // Stores, redraws, then notifies; tapping the chip already selected still calls the
            // listener.
            selectLabelBean = item
            notifyDataSetChanged()
            onChangeLabelListener(selectLabelBean!!)
        }
    }

    fun setSelectLabel(bean: ViperBean.LabelBean?) {
        // Passing null clears the highlight from every chip.
        this.selectLabelBean = bean
        notifyDataSetChanged()
    }

}
