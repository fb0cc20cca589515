/*
 * Draws a read-only seat map one room row at a time. Each adapter item is the list of seats in one
 * row, and convert rebuilds that row's horizontal LinearLayout with one inflated seat cell per
 * seat. Each cell shows the seat number and a background colour picked from the seat's state and
 * choose flags. There is no click handling.
 */
package com.pritatec.mlmanager.module.home.bookCourse

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.RoomSeatBean

/**
 * 排课  每一排座位列表适配器 只显示座位号
 */
class PlanDetailSeatRowAdapter : BaseQuickAdapter<List<RoomSeatBean>, BaseViewHolder>(R.layout.item_room_seat_row) {
    override fun convert(helper: BaseViewHolder, list: List<RoomSeatBean>) {
        val linearLayout = helper.getView<LinearLayout>(R.id.llRowList)
        // Row views are recycled, so cells from the previously bound row must be removed before
        // adding this row's seats.
        linearLayout.removeAllViews()
        for (roomBean in list) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_room_seat, null)
            val view2 = view.findViewById<TextView>(R.id.tvPoint)
            view2.text = roomBean.number
            // Colour rule: a state other than "1" gives the split colour; state "1" with choose
            // "1" gives orange; state "1" with any other choose gives the theme colour.
            if (roomBean.state != "1") {
                view2.setBackgroundColor(ColorUtils.getColor(R.color.colorSplit))
            } else {
                if (roomBean.choose != "1") {
                    view2.setBackgroundColor(ColorUtils.getColor(R.color.colorTheme))
                } else {
                    view2.setBackgroundColor(ColorUtils.getColor(R.color.orange))
                }
            }
            linearLayout.addView(view)
        }

    }
}
