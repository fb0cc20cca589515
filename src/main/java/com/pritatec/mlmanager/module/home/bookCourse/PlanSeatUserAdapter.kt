/*
 * Binds each seated student to one text line that shows the seat label followed by the student's
 * true name.
 */
package com.pritatec.mlmanager.module.home.bookCourse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.SeatUserBean

class PlanSeatUserAdapter : BaseQuickAdapter<SeatUserBean, BaseViewHolder>(R.layout.item_plan_seat_user) {
    override fun convert(helper: BaseViewHolder, item: SeatUserBean) {
        helper.setText(R.id.tvSeatUser, item.positionNumberStr + item.trueName)
        // Shows the text as "座位：" plus the seat label, four spaces, and the name.
        helper.setText(R.id.tvSeatUser, "座位：${item.positionNumberStr}    ${item.trueName}")
    }
}
