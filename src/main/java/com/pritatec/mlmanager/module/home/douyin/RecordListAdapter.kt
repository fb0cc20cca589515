/*
 * Binds each DouyinRecordBean to one item_record_list row, loading the avatar into ivMemberHead
 * and writing the name, SKU title and date as plain text, with label prefixes on remark and
 * operator.
 */
package com.pritatec.mlmanager.module.home.douyin

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.DouyinRecordBean
import com.pritatec.mlmanager.utils.ImageLoaderManager

class RecordListAdapter : BaseQuickAdapter<DouyinRecordBean, BaseViewHolder>(R.layout.item_record_list) {
    override fun convert(helper: BaseViewHolder, item: DouyinRecordBean) {
        ImageLoaderManager.loadImage(
            mContext,
            item.avatarUrl,
            helper.getView<ImageView>(R.id.ivMemberHead)
        )
        helper.setText(R.id.tvMemberName,item.trueName)
        helper.setText(R.id.tvSkuTitle,item.skuTitle)
        helper.setText(R.id.tvCreateTime,item.createDate)
        // If remark or optTrueName is null, Kotlin string concatenation shows it as the text
        // "null" after the label.
        helper.setText(R.id.tvRemark,"发卡:"+item.remark)
        helper.setText(R.id.tvOptTrueName,"操作人:"+item.optTrueName)
    }
}
