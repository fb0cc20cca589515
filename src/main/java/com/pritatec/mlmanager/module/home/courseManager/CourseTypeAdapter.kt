/*
 * Lists course types, each with a nested CourseFee2Adapter list of its courses and a button that
 * sets every course's fee at once. The same inFeeFunc goes to the nested adapters, so single edits
 * and batch sets report to one callback.
 */
package com.pritatec.mlmanager.module.home.courseManager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.CourseTypeBean
import com.pritatec.mlmanager.customview.DecimalDigitsInputDialog
import com.qmuiteam.qmui.kotlin.onClick

class CourseTypeAdapter(var inFeeFunc: () -> Unit) :
    BaseQuickAdapter<CourseTypeBean, BaseViewHolder>(R.layout.item_course_fee_course_type) {
    override fun convert(helper: BaseViewHolder, item: CourseTypeBean) {
        helper.setText(R.id.tv_course_type, item.title)
        var rv_course_list: RecyclerView = helper.getView(R.id.rv_course_list)
        // A nested adapter is created only when the recycled row has none; otherwise the existing
        // one is reused and given fresh data.
        if (rv_course_list.adapter !is CourseFee2Adapter) {
            var electionAdapter = CourseFee2Adapter(inFeeFunc)
            rv_course_list.adapter = electionAdapter
            rv_course_list.layoutManager = LinearLayoutManager(mContext)
        }
        (rv_course_list.adapter as CourseFee2Adapter).setNewData(item.subItems)
        helper.getView<View>(R.id.tv_set_all).onClick {
            var dialog =
                DecimalDigitsInputDialog(mContext, "批量设置${item.title}课时费", "请输入金额", "")
            // The entered amount is copied to every sub-item. The whole outer list then rebinds so
            // the nested fields show the new value.
            dialog.setSubmitCall {
                item.subItems.forEach { d -> d.lessonFee = it }
                notifyDataSetChanged()
                inFeeFunc()
            }
            dialog.showDialog()
        }
    }
}
