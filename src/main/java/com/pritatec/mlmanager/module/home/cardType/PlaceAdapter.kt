/*
 * Shows a list of places with at most one selected, tracked in mCurrentPlaceBean, and reports each
 * new selection through changeCoachFunc. Both a row tap and a fresh data set go through
 * setCurrentPlaceBean. That method stores the choice, fires the callback and redraws the list.
 * After the redraw the selected row turns white with its marker shown, while the other rows use
 * the page background.
 */
package com.pritatec.mlmanager.module.home.cardType

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.PlaceBean
import com.qmuiteam.qmui.kotlin.onClick

class PlaceAdapter(
    var changeCoachFunc:
            (placeBean: PlaceBean) -> Unit
) :
    BaseQuickAdapter<PlaceBean, BaseViewHolder>(R.layout.item_combine_group_place) {

    var mCurrentPlaceBean: PlaceBean? = null

    override fun convert(helper: BaseViewHolder, item: PlaceBean) {
        helper.setText(R.id.tv_place, item.placeName)
        if (mCurrentPlaceBean != null) {
            if (mCurrentPlaceBean!!.id == item.id) {
                helper.setBackgroundColor(R.id.layout_root, Color.WHITE)
                helper.setVisible(R.id.view_state, true)
            } else {
                helper.setBackgroundColor(
                    R.id.layout_root,
                    mContext.resources.getColor(R.color.page_bg)
                )
                helper.setVisible(R.id.view_state, false)
            }
        } else {
            helper.setBackgroundColor(
                R.id.layout_root,
                mContext.resources.getColor(R.color.page_bg)
            )
            helper.setVisible(R.id.view_state, false)
        }
        helper.itemView.onClick { setCurrentPlaceBean(item) }
    }

    override fun setNewData(data: MutableList<PlaceBean>?) {
        super.setNewData(data)
        if (!data.isNullOrEmpty()) {
            // New data selects its first place; null or empty data keeps the old selection.
            setCurrentPlaceBean(data[0])
        }
    }

    fun setCurrentPlaceBean(bean: PlaceBean) {
        if (mCurrentPlaceBean != null) {
            // Places are matched by id, so reselecting the current place, even as a new object,
            // neither fires the callback nor redraws.
            if (mCurrentPlaceBean!!.id == bean.id) {
                return
            }
        }
        mCurrentPlaceBean = bean
        changeCoachFunc.invoke(bean)
        notifyDataSetChanged()
    }
}
