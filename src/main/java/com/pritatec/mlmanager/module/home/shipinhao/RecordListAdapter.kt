/*
 * Binds each record bean into one list row. The avatar is loaded through ImageLoaderManager into
 * the head image. Member name, SKU title, creation date, remark and operator name are set as text,
 * and the remark and operator fields get fixed label prefixes.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.DouyinRecordBean
import com.pritatec.mlmanager.utils.ImageLoaderManager

class RecordListAdapter : BaseQuickAdapter<DouyinRecordBean, BaseViewHolder>(R.layout.item_video_account_record_list) {


    override fun convert(helper: BaseViewHolder, item: DouyinRecordBean) {
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, helper.getView<ImageView>(R.id.ivMemberHead))
        helper.setText(R.id.tvMemberName, item.trueName)
        helper.setText(R.id.tvSkuTitle, item.skuName)
        helper.setText(R.id.tvCreateTime,item.createDate )
        helper.setText(R.id.tvRemark, "发卡:"+item.remark)
        helper.setText(R.id.tvOptTrueName,"操作人:"+ item.optTrueName)
    }
}
