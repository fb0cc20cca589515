/*
 * Describes one filter row as a filter type plus its current value, and chooses the widget that
 * edits it. Being Serializable lets a list of these travel in an Intent extra to
 * CommonFilterActivity. There, createView turns each item into an IFilterItemView of the matching
 * widget class. Each widget is built with the same type and ListSelectorItemData as this item, so
 * the widget starts from that value.
 */
package com.pritatec.mlmanager.module.home.filter

import android.content.Context
import com.pritatec.mlmanager.module.home.filter.weiget.CycSelectorView
import com.pritatec.mlmanager.module.home.filter.weiget.DateSelectorView
import com.pritatec.mlmanager.module.home.filter.weiget.DialogSelectorView
import com.pritatec.mlmanager.module.home.filter.weiget.EditNameView
import com.pritatec.mlmanager.module.home.filter.weiget.ListSelectorView
import java.io.Serializable

/**
 * Both fields must stay Serializable for the Intent extra to work. itemData is a var, so the value
 * can be replaced after construction.
 */
class FilterItemData(val filterItemType: FilterItemType,var itemData:ListSelectorItemData):Serializable {

    /**
     * Each branch returns directly. Adding a FilterItemType constant means adding it to one of
     * these branches.
     */
    fun createView(context: Context):IFilterItemView{
        when(filterItemType){
            // The date-style types share one date picker widget.
            FilterItemType.DATE,FilterItemType.SEND_CARD_DATE,FilterItemType.VALIDITY_DATE -> {
                return DateSelectorView(context, filterItemType,itemData)
            }
            // Fixed-option types use an in-place list selector.
            FilterItemType.SALE_CARD_TYPE,
            FilterItemType.PAY_TYPE,
            FilterItemType.ALL_CARD_TYPE,
            FilterItemType.NO_MEAL_CARD_TYPE,
            FilterItemType.APPOINTMENT_STATUS,
            FilterItemType.CARD_STAUTS,
            FilterItemType.COURSE_TYPE,
            FilterItemType.PAY_STATUS,
            FilterItemType.DELIVER_STATUS,
            FilterItemType.COUPON_STATUS -> {
                return ListSelectorView(context, filterItemType,itemData)
            }
            // Free-text types such as keywords, order number and names use a text input widget.
            FilterItemType.EDIT_MEMBER_NAME,FilterItemType.EDIT_KEYWORDS,FilterItemType.ORDER_SN,FilterItemType.DELIVER_NAME -> {
                return EditNameView(context, filterItemType,itemData)
            }
            // Types that list coaches, courses or cards use a selector that opens a dialog.
            FilterItemType.ALL_CARD,
            FilterItemType.ALL_COURSE,
            FilterItemType.ALL_COACH,
            FilterItemType.ALL_SELL_COACH,
            FilterItemType.ALL_WAIT_TASK_COACH -> {
                return DialogSelectorView(context, filterItemType,itemData)
            }

            // DATE_CYC has the same label as DATE but gets its own cycle selector widget.
            FilterItemType.DATE_CYC-> {
                return CycSelectorView(context, filterItemType,itemData)
            }
        }
    }


}
