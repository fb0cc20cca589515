/*
 * Single-method callback that hands back the selected CourseTypeBean through onSelectCard.
 */
package com.pritatec.mlmanager.dialog

import com.pritatec.mlmanager.bean.CourseTypeBean

interface OnSelectCourseType {
    fun onSelectCard(bean: CourseTypeBean)
}
