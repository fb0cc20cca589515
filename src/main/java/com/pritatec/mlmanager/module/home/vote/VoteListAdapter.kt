/*
 * Binds each ActivityBean to a vote row showing its name, image, start and end dates and the
 * number of vote options. It registers the child ids that VoteListActivity's item-child listener
 * dispatches on.
 */
package com.pritatec.mlmanager.module.home.vote

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.utils.ImageLoaderManager

class VoteListAdapter : BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_common_activity_list) {

    override fun convert(helper: BaseViewHolder, data: ActivityBean) {

        helper.setText(R.id.tv_action_0, "查看数据")
        helper.setText(R.id.tv_activity_name, data.productName)
        // The boolean is visibility: status "1" shows tv_pay_status, status "0" shows tv_down, any
        // other status shows neither, and tv_original_price is always hidden.
        helper.setGone(R.id.tv_pay_status, data.status == "1")
        helper.setGone(R.id.tv_down, data.status == "0")
        helper.setGone(R.id.tv_original_price, false)
        ImageLoaderManager.loadImage(
            mContext, data.imageUrl,
            helper.getView<View>(R.id.iv_main) as ImageView, R.drawable.default_mili
        )

        helper.setText(R.id.tv_name, data.productName)
        helper.setText(R.id.tv_value, "开始："+data.sellStartDate)
        helper.setText(R.id.tv_price, "结束："+data.sellEndDate)

        // The count is the size of votesList, e.g. 3 entries give 共3样投票.
        helper.setText(R.id. tv_right_top, "共"+data.votesList.size+"样投票" )

        helper.addOnClickListener(
            R.id.menulayout, R.id.btn_del, R.id.btn_edit,
            R.id.tv_action_0, R.id.tv_action_1, R.id.tv_action_2
        )
    }

}
