/*
 * Shows an editable three-level list of course fees: type 1 rows are course-type headers, type 2
 * rows hold one course's lesson fee, and type 3 rows hold one student-count and fee tier of that
 * course. Edit fields write their text straight back into the bean stored in their tag. Edits that
 * change a value, and every add, delete or bulk set, call changeFeeDataFunc. The header's set-all
 * dialog replaces the fee and tiers of all courses under it and then expands the whole list again.
 * Type 2 rows insert tiers under themselves, and type 3 rows remove themselves.
 */
package com.pritatec.mlmanager.module.home.courseManager

import android.text.InputFilter
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.bean.CourseFeeSettingBean
import com.pritatec.mlmanager.bean.CourseFeeV2Bean
import com.pritatec.mlmanager.bean.CourseTypeBean
import com.pritatec.mlmanager.customview.DecimalDigitsInputFilter
import com.pritatec.mlmanager.customview.MEditText
import com.pritatec.mlmanager.extend.getSubItemCount
import com.qmuiteam.qmui.kotlin.onClick

class CourseSettingAdapter(var changeFeeDataFunc: () -> Unit) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * One filter array is shared by every fee field, so all of them use the same
     * DecimalDigitsInputFilter instance.
     */
    var inputFliter = arrayOf<InputFilter>(DecimalDigitsInputFilter())

    init {
        // These view type numbers must match the itemType of the beans, because convert casts by
        // type: 1 to CourseTypeBean, 2 to CourseFeeV2Bean, 3 to CourseFeeSettingBean.
        addItemType(1, R.layout.item_course_fee_course_type)
        addItemType(2, R.layout.item_course_fee_course_2)
        addItemType(3, R.layout.item_course_fee_course_3)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                val courseTypeBean = item as CourseTypeBean
                helper.setText(R.id.tv_course_type, courseTypeBean.title)

                helper.getView<View>(R.id.tv_set_all).onClick {
                    CourseFeeSettingDialog(
                        mContext,
                        courseTypeBean.type == MyApplication.COURSE_TYPE_COACH
                    ) { feeValue: String, numList: List<CourseFeeSettingBean> ->
                        (courseTypeBean.subItems as? ArrayList<CourseFeeV2Bean>)?.forEachIndexed { index, courseFeeV2Bean ->
                            removeAllChild(courseFeeV2Bean, helper.layoutPosition + index + 1)
                            // Course index i is addressed at header position plus i plus 1 because
                            // the earlier courses' tier rows were removed in earlier passes. For
                            // example, with the header at 5, the second course sits at 7.
                            courseFeeV2Bean.lessonFee = feeValue
                            // Each tier is copied, so courses never share a tier bean with each
                            // other or with the dialog's list.
                            courseFeeV2Bean.subItems = ArrayList(numList.map { source ->
                                CourseFeeSettingBean().apply {
                                    itemType = source.itemType
                                    num = source.num
                                    fee = source.fee
                                }
                            })
                            // Marking each course collapsed lets expandAll insert the new tiers
                            // fresh.
                            courseFeeV2Bean.isExpanded = false
                        }
                        expandAll()
                        notifyDataSetChanged()
                        changeFeeDataFunc()
                    }.showDialog()
                }
            }

            2 -> {
                val item = item as CourseFeeV2Bean

                helper.setText(R.id.tv_course_name, item.courseName)
                // The tag is set before the text. A recycled view's old listener may fire on
                // setText, and it reads the tag, so it writes to this bean and not to the previous
                // one.
                helper.setTag(R.id.ed_input, item)
                helper.setText(R.id.ed_input, item.lessonFee)

                helper.getView<MEditText>(R.id.ed_input).apply {

                    filters = inputFliter

                    setOnTextChangedListener { editText, origin, now ->
                        val tagItem = editText.tag as CourseFeeV2Bean
                        // A rebind that sets the same text does not signal a change.
                        if (tagItem.lessonFee != now) {
                            changeFeeDataFunc()
                        }
                        tagItem.lessonFee = now
                    }
                }

                // Coach courses hide the add button and get an empty click handler. All other
                // courses show the button.
                if (item.courseType == MyApplication.COURSE_TYPE_COACH) {
                    helper.setGone(R.id.ivAdd, false)
                    helper.getView<View>(R.id.ivAdd).onClick {
                    }
                } else {
                    helper.setGone(R.id.ivAdd, true)
                    helper.getView<View>(R.id.ivAdd).onClick {
                        // Stops adding once the course already has 4 or more tiers.
                        if (getSubItemCount(item) >= 4) {
                            ToastUtils.showShort("最多添加5个")
                            return@onClick
                        }
                        val subItem = CourseFeeSettingBean()
                        subItem.itemType = 3
                        item.addSubItem(subItem)
                        // The position is counted after the tier is added. For a course at 10 with
                        // 2 tiers, the count becomes 3 and the new row goes to 13, right after the
                        // last tier at 12.
                        addData(
                            helper.layoutPosition + getSubItemCount(item),
                            subItem
                        )
                        changeFeeDataFunc()
                    }
                }
            }
            3 -> {
                val item = item as CourseFeeSettingBean
                helper.setTag(R.id.etStudentNumber, item)
                helper.setText(R.id.etStudentNumber, item.num)
                helper.getView<MEditText>(R.id.etStudentNumber)
                    .setOnTextChangedListener { editText, origin, now ->

                        val tagItem = (editText.tag as CourseFeeSettingBean)
                        val tagItemFee = tagItem.fee
                        // A count edit signals a change only when the tier already has a fee. The
                        // count is stored either way.
                        if (!tagItemFee.isNullOrEmpty()) {
                            if (tagItem.num != now) {
                                changeFeeDataFunc()
                            }
                        }
                        tagItem.num = now
                    }

                helper.setTag(R.id.ed_input, item)
                helper.setText(R.id.ed_input, item.fee)

                helper.getView<MEditText>(R.id.ed_input).apply {
                    filters = inputFliter
                    setOnTextChangedListener { editText, origin, now ->

                        val tagItem = (editText.tag as CourseFeeSettingBean)
                        val tagItemFee = tagItem.fee
                        // The first fee typed into an empty fee field is stored without
                        // signalling. Only later changes call changeFeeDataFunc.
                        if (!tagItemFee.isNullOrEmpty()) {
                            if (tagItem.fee != now) {
                                changeFeeDataFunc()
                            }
                        }
                        tagItem.fee = now
                    }
                }


                helper.getView<View>(R.id.ivDelete).onClick {
                    // layoutPosition is read at click time, so it still points at this row after
                    // earlier rows were inserted or removed.
                    remove(helper.layoutPosition)
                    changeFeeDataFunc()
                }
            }
        }

    }


}
