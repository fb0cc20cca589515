/*
 * Shows each AiSelectBean as a button whose colours mark whether it is selected, in one of two
 * modes fixed when the adapter is built. In single mode the chosen bean is kept in selectItem, and
 * in multiple mode the chosen beans are kept in selectItemList. A click updates that state and
 * then calls notifyDataSetChanged, so convert runs again for every row and recolours it. isEnabled
 * blocks all clicks, and only single mode reports the choice through selectFunc.
 */
package com.pritatec.mlmanager.module.home.schedule

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * Any model value other than MODEL_SINGLE is handled as multiple selection.
 */
class AiSelectAdapter(val model: Int) :
    BaseQuickAdapter<AiSelectBean, BaseViewHolder>(R.layout.item_ai_select) {
    companion object {
        const val MODEL_SINGLE = 0
        const val MODEL_MULTIPLE = 1
    }

    var selectFunc: ((AiSelectBean) -> Unit)? = null
    private val unSelectBgColor = Color.parseColor("#F1F2FF")
    private val selectBgColor = Color.parseColor("#AAAFEF")
    private val unSelectTextColor = Color.parseColor("#AAB0ED")
    private val selectTextColor = Color.WHITE
    /**
     * A null value means nothing is chosen yet, so every row is drawn unselected.
     */
    var selectItem: AiSelectBean? = null


    /**
     * The list keeps the order in which beans were clicked. Because a bean is only added when it
     * is not already present, clicks never create duplicates.
     */
    val selectItemList = mutableListOf<AiSelectBean>()

    /**
     * 按照从小到大的顺序进行排序
     */
    val selectItemList2: List<AiSelectBean>
        get() = selectItemList.sortedBy { it.value.toIntOrNull() ?: 0 }


    var isEnabled: Boolean = true
    override fun convert(helper: BaseViewHolder, item: AiSelectBean) {
        val btnName = helper.getView<QMUIRoundButton>(R.id.btnName)
        btnName.text = item.name
        if (model == MODEL_SINGLE) {
            // The when branches compare with equals, so a row is highlighted only when its bean
            // equals selectItem. Rows that do not match and a null selection both get the
            // unselected colours.
            when (selectItem) {
                null -> {
                    btnName.setBackgroundColor(unSelectBgColor)
                    btnName.setTextColor(unSelectTextColor)
                }
                item -> {
                    btnName.setBackgroundColor(selectBgColor)
                    btnName.setTextColor(selectTextColor)
                }
                else -> {
                    btnName.setBackgroundColor(unSelectBgColor)
                    btnName.setTextColor(unSelectTextColor)
                }
            }
            // The listener is set again on every bind, so the captured item always matches the row
            // currently shown.
            btnName.onClick {
                if (!isEnabled) return@onClick
                selectItem = item
                notifyDataSetChanged()
                // The callback runs after the redraw has been requested, and it fires even when
                // the same item is clicked again.
                selectFunc?.invoke(item)
            }
        } else {
            if (selectItemList.contains(item)) {
                btnName.setBackgroundColor(selectBgColor)
                btnName.setTextColor(selectTextColor)
            } else {
                btnName.setBackgroundColor(unSelectBgColor)
                btnName.setTextColor(unSelectTextColor)
            }
            btnName.onClick {
                if (!isEnabled) return@onClick
                // contains and remove rely on AiSelectBean equality. Each click toggles the bean
                // in or out of the list, and no callback is fired in this mode.
                if (selectItemList.contains(item)) {
                    selectItemList.remove(item)
                } else {
                    selectItemList.add(item)
                }
                notifyDataSetChanged()
            }
        }


    }

}
