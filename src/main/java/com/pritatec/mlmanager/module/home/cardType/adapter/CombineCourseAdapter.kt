/*
 * Binds each course of a combine group into one row of the nested course list, showing the course
 * name and the course type name.
 */
package com.pritatec.mlmanager.module.home.cardType.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.CardNameBean

/**
 * CombineGroupAdapter creates one of these for each group row and fills it with that group's
 * courses.
 */
class CombineCourseAdapter:BaseQuickAdapter<CardNameBean.CourseBean, BaseViewHolder>(R.layout.item_combine_group_2) {
    override fun convert(helper: BaseViewHolder, item: CardNameBean.CourseBean) {
        helper.setText(R.id.tvCourseName, item.courseName)
        helper.setText(R.id.btnTypeNmae, item.courseTypeName)
    }
}
