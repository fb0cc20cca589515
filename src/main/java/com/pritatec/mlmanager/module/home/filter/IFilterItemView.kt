/*
 * Is the contract every filter widget meets so CommonFilterActivity can reset it and read its
 * result.
 */
package com.pritatec.mlmanager.module.home.filter

import android.view.View

interface IFilterItemView {

    fun getFilterType(): FilterItemType
    /**
     * Implementations may throw to block confirmation; the message is shown to the user.
     */
    fun getFilterResult():ListSelectorItemData
    fun getView():View
    fun reSetFilter()
}
