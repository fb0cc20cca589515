/*
 * Binds ConsumeCourseBean rows into item_coach_course_consume: the rank, the name and the three
 * statistic columns as text. Ranks 1 to 3 show a medal image in place of the rank text.
 */
package com.pritatec.mlmanager.module.home.statistics

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ConsumeCourseBean

class CoachCourseConsumeAdapter : BaseQuickAdapter<ConsumeCourseBean, BaseViewHolder>( R.layout.item_coach_course_consume) {
    override fun convert(helper: BaseViewHolder, item: ConsumeCourseBean) {
        helper.setText(R.id.tvrank, item.rank.toString())
        // Any rank at or below 3, including 0 or a negative value, takes this branch, but only 1,
        // 2 and 3 set an image.
        if(item.rank<=3){
            helper.setGone(R.id.tvrank, false)
            helper.setGone(R.id.iv_rank, true)
            when(item.rank){
                1->helper.setImageResource(R.id.iv_rank,R.drawable.ic_stastics_rank_1)
                2->helper.setImageResource(R.id.iv_rank,R.drawable.ic_stastics_rank_2)
                3->helper.setImageResource(R.id.iv_rank,R.drawable.ic_stastics_rank_3)
            }
        }else{
            // Visibility is set in both branches because holders are reused, and a holder that
            // last showed a medal row must hide the image again.
            helper.setGone(R.id.tvrank, true)
            helper.setGone(R.id.iv_rank, false)
        }
        helper.setText(R.id.tvTrueName,item.trueName)
        helper.setText(R.id.tvcourseTimes,item.courseTimes)
        helper.setText(R.id.tvpersonTimes,item.personTimes)
        helper.setText(R.id.tvtotalCardConsume,item.totalCardConsume)
    }
}
