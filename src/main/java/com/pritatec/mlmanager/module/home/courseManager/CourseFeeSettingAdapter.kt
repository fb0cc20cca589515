/*
 * Binds rows that each have an editable student count and an editable fee for one
 * CourseFeeSettingBean, with a delete icon per row. Typing writes straight back into the bean the
 * row currently shows, so the adapter's data list holds the entered values.
 */
package com.pritatec.mlmanager.module.home.courseManager

import android.text.InputFilter
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.CourseFeeSettingBean
import com.pritatec.mlmanager.customview.DecimalDigitsInputFilter
import com.pritatec.mlmanager.customview.MEditText
import com.qmuiteam.qmui.kotlin.onClick

class CourseFeeSettingAdapter : BaseQuickAdapter<CourseFeeSettingBean, BaseViewHolder>(R.layout.item_course_fee_course_3) {
    /**
     * A single filter array is shared by both fields in every row.
     */
    var inputFliter = arrayOf<InputFilter>(DecimalDigitsInputFilter())
    override fun convert(helper: BaseViewHolder, courseFeeSetting: CourseFeeSettingBean) {


        helper.apply {
            // The bean is kept as the view's tag, and the listener reads it from there, so a
            // recycled view updates the bean it now displays.
            setTag(R.id.etStudentNumber, courseFeeSetting)
            setText(R.id.etStudentNumber, courseFeeSetting.num)
            getView<MEditText>(R.id.etStudentNumber).apply {
                filters = inputFliter
                setOnTextChangedListener { view, _, text ->
                    (view.tag as CourseFeeSettingBean).num = text
                }
            }
        }

        helper.apply {
            setTag(R.id.ed_input, courseFeeSetting)
            setText(R.id.ed_input, courseFeeSetting.fee)
            getView<MEditText>(R.id.ed_input).apply {
                filters = inputFliter
                setOnTextChangedListener { view, _, text ->
                    (view.tag as CourseFeeSettingBean).fee = text
                }

            }
        }

        helper.getView<View>(R.id.ivDelete)
            .onClick {
                // layoutPosition is read at click time, so the removal matches the row's current
                // place after earlier deletions.
                remove(helper.layoutPosition)
            }
    }
}
