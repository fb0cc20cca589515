/*
 * Shows each adapter item, a list of seat beans, as one horizontal row of seat views whose point
 * is colored by the seat state. The theme color is used when the state is exactly "1", and the
 * split color for anything else. A tap flips the bean's state in place and calls
 * notifyDataSetChanged, so every row is bound again and rebuilt from the beans.
 */
package com.pritatec.mlmanager.module.home.schedule

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.RoomSeatBean
import com.qmuiteam.qmui.kotlin.onClick

class RoomSeatRowAdapter : BaseQuickAdapter<List<RoomSeatBean>, BaseViewHolder>(R.layout.item_room_seat_row) {

    override fun convert(helper: BaseViewHolder, list: List<RoomSeatBean>) {
        val llRowList = helper.getView<LinearLayout>(R.id.llRowList)
        // The holder is reused across binds, so the old seat views must be cleared first; without
        // this, seats would pile up on every rebind.
        llRowList.removeAllViews()
        list.forEach { childItem ->

            val seat = LayoutInflater.from(mContext).inflate(R.layout.item_room_seat, null)
            val point = seat.findViewById<TextView>(R.id.tvPoint)
            if (childItem.state == "1") {
                point.setBackgroundColor(ColorUtils.getColor(R.color.colorTheme))
            } else {
                point.setBackgroundColor(ColorUtils.getColor(R.color.colorSplit))
            }
            llRowList.addView(seat)
            // Toggle the seat state and redraw all rows
            seat.onClick {
                if (childItem.state == "1") {
                    childItem.state = "0"
                } else {
                    childItem.state = "1"
                }
                notifyDataSetChanged()
            }
        }
    }

}
