/*
 * Renders a two-level checklist where course-type header rows own lists of course rows, and keeps
 * the checked flags on the beans in step with the checkboxes. Ticking a header copies its state
 * down to its editable courses. Ticking a course recomputes its header from its siblings. Items
 * flagged isOldChecked are shown ticked and disabled, and neither cascade changes them.
 */
package com.pritatec.mlmanager.module.home.cardType

import androidx.appcompat.widget.AppCompatCheckBox

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.bean.combine.CombineCourseTypeBean

class CourseSettingAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Maps the view type that each item reports through getItemType to its layout, so header rows
     * must report 0 and course rows 1.
     */
    init {
        addItemType(Header, R.layout.item_combine_course_1)
        addItemType(Body, R.layout.item_combine_course_2)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if (helper.itemViewType == Header) {
            val bean = item as CombineCourseTypeBean
            val checkBox = helper.getView<AppCompatCheckBox>(R.id.box_course_type_name)
            // Recycled views still carry the previous item's listener, so it is removed before
            // isChecked is set; otherwise the bind itself would write into another item's bean.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.text = bean.courseTypeName
            if (bean.isOldChecked) {
                checkBox.isEnabled = false
                checkBox.isChecked = true
            } else {
                checkBox.isEnabled = true
                checkBox.isChecked = bean.isChecked
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (!buttonView.isPressed) {
                        return@setOnCheckedChangeListener
                    }
                    bean.isChecked = isChecked
                    (bean.subItems as? List<CardNameBean.CourseBean>)?.let {
                        for (bean in it) {
                            if (!bean.isOldChecked) {
                                bean.isChecked = isChecked
                            }
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        } else {
            val bean = item as CardNameBean.CourseBean
            val checkBox = helper.getView<AppCompatCheckBox>(R.id.box_course_name)
            checkBox.setOnCheckedChangeListener(null)
            checkBox.text = bean.courseName
            if (bean.isOldChecked) {
                checkBox.isEnabled = false
                checkBox.isChecked = true
            } else {
                checkBox.isEnabled = true
                checkBox.isChecked = bean.isChecked
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (!buttonView.isPressed) {
                        return@setOnCheckedChangeListener
                    }
                    bean.isChecked = isChecked

                    // The type header is checked only when all of its editable courses are checked
                    for (item in data) {
                        if (item is CombineCourseTypeBean) {
                            if (item.courseType == bean.courseType) {
                                val subItems =
                                    item.subItems as? List<CardNameBean.CourseBean>
                                var subData = false
                                if (subItems != null) {
                                    // Example: with three courses, one of them old-checked, the
                                    // header turns on once both editable ones are ticked; if every
                                    // course is old-checked, the filtered list is empty and all
                                    // returns true, so the header is set checked.
                                    subData =
                                        subItems.filter { it.isOldChecked.not() }
                                            .all { it.isChecked }
                                }
                                item.isChecked = subData
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val Header = 0
        const val Body = 1
    }
}
