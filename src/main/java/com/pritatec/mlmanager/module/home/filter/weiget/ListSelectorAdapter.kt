/*
 * Shows ListSelectorItemData items as buttons in a single-choice list. selectItem holds the chosen
 * item; convert draws that button highlighted and every other one in the default colours. A tap on
 * an unchosen item stores it, redraws the list and passes it to func. setCurrentSelectItem
 * preselects by itemValue without calling func.
 */
package com.pritatec.mlmanager.module.home.filter.weiget

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ListSelectorAdapter(var func: ((ListSelectorItemData) -> Unit)?) :
    BaseQuickAdapter<ListSelectorItemData, BaseViewHolder>(R.layout.item_list_selector) {

    /**
     * Null means nothing is chosen, so every row draws in the default colours.
     */
    var selectItem: ListSelectorItemData? = null

    override fun convert(helper: BaseViewHolder, item: ListSelectorItemData) {
        helper.setText(R.id.btnItem, item.itemName)
        val btnItem = helper.getView<QMUIRoundButton>(R.id.btnItem)
        if (selectItem != null) {
            // Matching uses equals on ListSelectorItemData, not identity.
            if (selectItem == item) {
                btnItem.setBackgroundColor(Color.parseColor("#EBF5FF"))
                btnItem.setTextColor(mContext.resources.getColor(R.color.colorTheme))
            } else {
                btnItem.setBackgroundColor(mContext.resources.getColor(R.color.colorSplit2))
                btnItem.setTextColor(mContext.resources.getColor(R.color.gray_666))
            }
        } else {
            btnItem.setBackgroundColor(mContext.resources.getColor(R.color.colorSplit2))
            btnItem.setTextColor(mContext.resources.getColor(R.color.gray_666))
        }
        btnItem.onClick {
            // A tap on the chosen item does nothing, so func is not called again and a choice
            // cannot be cleared this way.
            if (selectItem == item) {
                return@onClick
            }
            selectItem = item
            // A full refresh is needed so the previously chosen row loses its highlight.
            notifyDataSetChanged()
            func?.invoke(item)
        }

    }

    /**
     * The first item whose itemValue matches wins; with no match, including on an empty list,
     * selectItem keeps its old value and nothing is redrawn.
     */
    fun setCurrentSelectItem(value: String) {
        data.forEach {
            if (it.itemValue == value) {
                selectItem = it
                notifyDataSetChanged()
                return
            }
        }
    }
}
