/*
 * Binds each VideoCommentBean to an item_video_comment row showing the commenter's avatar and
 * name, the comment text, and createDate as given.
 */
package com.pritatec.mlmanager.module.home.coursevideo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.video.VideoCommentBean
import com.pritatec.mlmanager.utils.ImageLoaderManager

class VideoCommentAdapter : BaseQuickAdapter<VideoCommentBean, BaseViewHolder>(R.layout.item_video_comment) {
    /**
     * Unlike the video adapters, this binding has no try/catch, so any exception propagates to the
     * caller.
     */
    override fun convert(helper: BaseViewHolder, item: VideoCommentBean) {
        ImageLoaderManager.loadImage(mContext,item.userShort.avatarUrl,helper.getView(R.id.ivUserHead))
        helper.setText(R.id.tvUserName,item.userShort.trueName)
        helper.setText(R.id.tvCommentContent,item.content)
        helper.setText(R.id.tvCommentDate,item.createDate)
    }
}
