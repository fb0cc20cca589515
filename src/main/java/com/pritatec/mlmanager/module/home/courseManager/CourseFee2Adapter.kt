/*
 * Binds an editable lesson fee for each course and writes every edit straight back into the bound
 * CourseFeeV2Bean. The owner's inFeeFunc is invoked only when a fee really changes.
 */
package com.pritatec.mlmanager.module.home.courseManager

import com.blankj.utilcode.util.ObjectUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.CourseFeeV2Bean
import com.pritatec.mlmanager.customview.DecimalDigitsInputFilter
import com.pritatec.mlmanager.customview.MEditText

class CourseFee2Adapter(var inFeeFunc: () -> Unit) : BaseQuickAdapter<CourseFeeV2Bean, BaseViewHolder>(R.layout.item_course_fee_course_2) {
    override fun convert(helper: BaseViewHolder, item: CourseFeeV2Bean) {
        helper.setText(R.id.tv_course_name, item.courseName)
        // The item is stored as the field's tag before the text is set, and the listener reads the
        // item back from the tag, so a recycled view edits the item bound now.
        helper.setTag(R.id.ed_input, item)
        helper.setText(R.id.ed_input, item.lessonFee)
        var ed_input: MEditText = helper.getView(R.id.ed_input)
        val filters = ed_input.filters
        // The decimal filter is installed once per view; the check stops a rebind from adding it
        // again.
        if (ObjectUtils.isEmpty(filters)) {
            ed_input.setFilters(arrayOf(DecimalDigitsInputFilter()))
        } else {
            var find: Boolean = false
            filters.forEach {
                if (it is DecimalDigitsInputFilter) {
                    find = true
                }
            }
            // setFilters replaces the whole array, so any other filter already present is dropped.
            if (!find) {
                ed_input.setFilters(arrayOf(DecimalDigitsInputFilter()))
            }
        }
        ed_input.setOnTextChangedListener { ed, s, lessonFee ->
            var courseFeeV2Bean: CourseFeeV2Bean = ed.tag as CourseFeeV2Bean
            // Comparing before storing means re-entering the same value does not call inFeeFunc.
            if (courseFeeV2Bean.lessonFee != lessonFee) {
                inFeeFunc()
            }
            courseFeeV2Bean.lessonFee = lessonFee
        }
    }

}
