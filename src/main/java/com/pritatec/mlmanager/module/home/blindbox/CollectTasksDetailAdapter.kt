/*
 * Binds each participant row: avatar, name, a status label and the target and collected counts.
 */
package com.pritatec.mlmanager.module.home.blindbox

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.CollectTasksDetailBean
import com.pritatec.mlmanager.utils.ImageLoaderManager

class CollectTasksDetailAdapter : BaseQuickAdapter<CollectTasksDetailBean,BaseViewHolder>(R.layout.item_collect_tasks_user) {

    override fun convert(helper: BaseViewHolder, item: CollectTasksDetailBean) {
        ImageLoaderManager.loadImage(mContext,item.avatarUrl?:"",helper.getView<ImageView>(R.id.iv_head))
        helper.setText(R.id.tv_name,item.trueName)
        // A status of "1" shows "collecting" in the theme color; any other value shows "completed"
        // in orange.
        if (item.status.equals("1")) {
            helper.setText(R.id.tv_status,"收集中")
            helper.setTextColor(R.id.tv_status,mContext.resources.getColor(R.color.colorTheme))
        } else {
            helper.setText(R.id.tv_status,"已完成")
            helper.setTextColor(R.id.tv_status,mContext.resources.getColor(R.color.orange))
        }
        // Both counts get a unit suffix; a targetNum of 5 shows as "5个".
        helper.setText(R.id.tv_total_num,"${item.targetNum}个")
        helper.setText(R.id.tv_success_num,"${item.collectNum}个")
    }
}
