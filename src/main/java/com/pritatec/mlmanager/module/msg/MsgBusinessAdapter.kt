/*
 * Binds each course-type row of the business report into the item_msg_business layout, copying the
 * title and the total, sign and cancel counts into four text views of the row.
 */
package com.pritatec.mlmanager.module.msg

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.MsgBusinessBean

class MsgBusinessAdapter : BaseQuickAdapter<MsgBusinessBean.CourseTypeListDTO, BaseViewHolder>(R.layout.item_msg_business) {
    override fun convert(helper: BaseViewHolder, item: MsgBusinessBean.CourseTypeListDTO) {
        helper.setText(R.id.tv_course_name, item.title)
        helper.setText(R.id.tv_group_num, item.totalNum)
        helper.setText(R.id.tv_group_sign, item.signNum)
        helper.setText(R.id.tv_group_cancel, item.cancelNum)
    }
}
