/*
 * Binds draggable course-type rows, each showing a title, a display switch and a coloured status
 * label taken from isDisplay. Turning the switch writes the choice straight back into the row's
 * CourseTypeBean.
 */
package com.pritatec.mlmanager.module.home.courseManager

import android.graphics.Color
import androidx.appcompat.widget.SwitchCompat
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.bean.CourseTypeBean

class CourseConfigAdapter : BaseItemDraggableAdapter<CourseTypeBean, BaseViewHolder>(R.layout.item_course_config, null) {
    override fun convert(helper: BaseViewHolder, item: CourseTypeBean) {

        helper.setText(R.id.tvCourseName, item.title)
        // Only "1" shows as checked, so "2" (back-office only) appears switched off.
        helper.setChecked(R.id.switchButton, item.isDisplay == "1")
        helper.getView<SwitchCompat>(R.id.switchButton).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            item.isDisplay = if (isChecked) "1" else "0"
        }
        // btnType3 is hidden for coach, public and small course types.
        helper.setGone(R.id.btnType3, item.type == MyApplication.COURSE_TYPE_COACH || item.type == MyApplication.COURSE_TYPE_PUBLIC || item.type == MyApplication.COURSE_TYPE_SMALL)
        // 课程显示状态
        // 状态：0-全部关闭，1-全部显示，2-仅后台显示
        when (item.isDisplay) {
            "0" -> {
                helper.setText(R.id.tvCourseStatus, "全部关闭")
                helper.setTextColor(R.id.tvCourseStatus, Color.parseColor("#999999"))
            }
            "1" -> {
                helper.setText(R.id.tvCourseStatus, "全部显示")
                helper.setTextColor(R.id.tvCourseStatus, mContext.resources.getColor(R.color.colorTheme))
            }
            "2" -> {
                helper.setText(R.id.tvCourseStatus, "仅后台显示")
                helper.setTextColor(R.id.tvCourseStatus, Color.parseColor("#f4892b"))
            }
        }


    }


}
