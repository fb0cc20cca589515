/*
 * Shows coaches by true name and keeps one coach selected: its row gets a white background and a
 * visible state marker, while the other rows get the page background. Loading a non-empty list
 * selects its first entry. Each real change of selection reports the coach through changeCoachFunc
 * before redrawing.
 */
package com.pritatec.mlmanager.module.home.courseManager

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.StaffBean

class CoachAdapter(var changeCoachFunc: (StaffBean) -> Unit) : BaseQuickAdapter<StaffBean, BaseViewHolder>(R.layout.item_course_fee_coach) {

    var mCurrentStaffBean: StaffBean? = null

    override fun convert(helper: BaseViewHolder, item: StaffBean) {
        helper.setText(R.id.tv_coach, item.trueName)
        if (mCurrentStaffBean != null && mCurrentStaffBean!!.id.equals(item.id)) { //被选中
            helper.setBackgroundColor(R.id.layout_root, Color.WHITE)
            helper.setVisible(R.id.view_state, true)
        } else {
            helper.setBackgroundColor(R.id.layout_root, mContext.resources.getColor(R.color.page_bg))
            helper.setVisible(R.id.view_state, false)
        }
    }


    override fun setNewData(data: MutableList<StaffBean>?) {
        super.setNewData(data)
        if (data != null && data.isNotEmpty()) {
            setCurrentStaffBean(data[0])
        }
    }

    //设置当前显示的教练
    fun setCurrentStaffBean(bean: StaffBean) {
        // Selection is compared by id, so picking the current coach again neither calls
        // changeCoachFunc nor redraws.
        if (mCurrentStaffBean != null && mCurrentStaffBean!!.id.equals(bean.id)) return
        mCurrentStaffBean = bean
        changeCoachFunc(bean)
        notifyDataSetChanged()
    }

}
