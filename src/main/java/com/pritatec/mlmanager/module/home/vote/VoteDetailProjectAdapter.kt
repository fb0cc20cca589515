/*
 * Fills one grid cell per VoteProjectBean with its image, title, number, vote count and
 * description. The number and the vote count get the suffixes 号 and 票, so number 3 with 12 votes
 * reads 3号 and 12票.
 */
package com.pritatec.mlmanager.module.home.vote

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.VoteProjectBean
import com.pritatec.mlmanager.utils.ImageLoaderManager

class VoteDetailProjectAdapter :
    BaseQuickAdapter<VoteProjectBean, BaseViewHolder>(R.layout.item_vote_detail_project) {

    override fun convert(helper: BaseViewHolder, item: VoteProjectBean?) {
        ImageLoaderManager.loadImage(mContext, item?.imageUrl, helper.getView<ImageView>(R.id.iv_icon))
        helper.setText(R.id.tv_name, item?.title)
        helper.setText(R.id.btn_num, "${item?.number}号")
        helper.setText(R.id.tv_vote_count, "${item?.itemNum}票")
        helper.setText(R.id.tv_desp, item?.desp)

    }
}
