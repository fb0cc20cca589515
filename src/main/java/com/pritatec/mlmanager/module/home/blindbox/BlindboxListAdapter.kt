/*
 * Binds each ActivityBean to one row of the shared activity-list layout. It fills in the name,
 * dates, prize count and four action labels. It also registers the child ids whose clicks
 * BlindboxListActivity dispatches by id.
 */
package com.pritatec.mlmanager.module.home.blindbox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.utils.ImageLoaderManager
import android.widget.ImageView

class BlindboxListAdapter : BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_common_activity_list) {

    override fun convert(helper: BaseViewHolder, data: ActivityBean) {
        helper.setText(R.id.tv_activity_name, data.productName)
        // setGone shows the view when the flag is true. This label is visible only for status "1",
        // the next one only for status "0", and any other status hides both.
        helper.setGone(R.id.tv_pay_status, data.status == "1")//0=关闭，1=开启
        helper.setGone(R.id.tv_down, data.status == "0")//0=关闭，1=开启
        helper.setGone(R.id.tv_original_price,false)
        ImageLoaderManager.loadImage(mContext, data.imageUrl, helper.getView<ImageView>(R.id.iv_main), R.drawable.default_mili)
        helper.setText(R.id.tv_name,data.productName)
        helper.setText(R.id.tv_value,"开始："+data.sellStartDate)
        helper.setText(R.id.tv_price,"结束："+data.sellEndDate)
        // The prize count is the size of blindboxsList, for example "共3样奖品" for three entries.
        helper.setText(R.id.tv_right_top,"共${data.blindboxsList.size}样奖品")
        helper.setText(R.id.tv_action_0,"查看订单")
        helper.setText(R.id.tv_action_1,"收集明细")
        helper.setText(R.id.tv_action_2,"分享")
        helper.setText(R.id.tv_action_3,"生成海报")
        helper.setGone(R.id.tv_action_3,true)
        // These are the only child ids whose clicks reach the activity's listener.
        helper.addOnClickListener(R.id.menulayout, R.id.btn_del, R.id.btn_edit,R.id.tv_action_0,R.id.tv_action_1,R.id.tv_action_2,R.id.tv_action_3)
    }
}
