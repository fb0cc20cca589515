/*
 * Renders function menu groups, where each row shows the group name, an optional search entry and
 * a nested four-column grid of the group's FunctionMenuData. Callers register menuClick and
 * searchClick. The row binding sends grid item clicks to menuClick and search-area clicks to
 * searchClick. Both fields are read when the click happens, so a callback set after binding still
 * applies.
 */
package com.pritatec.mlmanager.module.fragment.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.qmuiteam.qmui.kotlin.onClick

class AllFunctionAdapter(private var isShowSearch: Boolean = false) :
        BaseQuickAdapter<FunctionGroupData, BaseViewHolder>(R.layout.item_function_group) {
    private var menuClick: ((FunctionMenuData) -> Unit)? = null

    private var searchClick: (() -> Unit)? = null

    open fun getSearchClick() = searchClick

    open fun setSearchClick(searchClick: (() -> Unit)?) {
        this.searchClick = searchClick
    }


    open fun getMenuClick() = menuClick

    open fun setMenuClick(menuClick: ((FunctionMenuData) -> Unit)?) {
        this.menuClick = menuClick
    }

    override fun convert(helper: BaseViewHolder, item: FunctionGroupData) {
        helper.setText(R.id.tv_group_name, item.name)
        helper.setVisible(R.id.layout_search, isShowSearch)
        helper.getView<View>(R.id.layout_search).onClick(block = {
            searchClick?.invoke()
        })
        with(helper.getView<RecyclerView>(R.id.rv_child_menu)) {
            // A recycled row keeps its child adapter on the RecyclerView, so a new
            // AllFunctionMenuAdapter and grid layout are created only the first time. Later binds
            // swap in the new data and replace the click listener.
            val childAdapter = adapter as? AllFunctionMenuAdapter ?: AllFunctionMenuAdapter().apply {
                this@with.adapter = this
                layoutManager = GridLayoutManager(mContext, 4)
            }
            childAdapter.setNewData(item.action)
            childAdapter.setOnItemClickListener { _, _, position ->
                val menuItem = childAdapter.getItem(position)
                menuClick?.invoke(menuItem!!)
            }
        }
    }
}
