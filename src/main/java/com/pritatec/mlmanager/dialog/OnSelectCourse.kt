/*
 * Single-method callback that hands back the CourseBean that was selected.
 */
package com.pritatec.mlmanager.dialog

import com.pritatec.mlmanager.bean.CourseBean

interface OnSelectCourse {
    fun onSelectCourse(courseBean: CourseBean)
}
