/*
 * Binds each CourseBean to one row of the course picker list, showing its courseName, its
 * lessonTime with a unit suffix and its peopleNum with a count suffix.
 */
package com.pritatec.mlmanager.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.CourseBean

class SelectCourseAdapter : BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_select_course_data) {

    override fun convert(helper: BaseViewHolder, item: CourseBean) {
        helper.setText(R.id.tv_course_name, item.courseName)
        helper.setText(R.id.tv_course_time, "${item.lessonTime}分钟")
        helper.setText(R.id.tv_people_count, "${item.peopleNum}人")
    }
}
