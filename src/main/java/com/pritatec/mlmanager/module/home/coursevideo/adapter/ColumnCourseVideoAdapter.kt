/*
 * Binds each VideoBean to an item_video_grid_column row showing cover, title, description and like
 * count. When constructed with isShowHistoryTime true, the row also shows how long the video was
 * last watched.
 */
package com.pritatec.mlmanager.module.home.coursevideo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.StringUtil

class ColumnCourseVideoAdapter(val isShowHistoryTime: Boolean = false) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_video_grid_column) {
    override fun convert(helper: BaseViewHolder, item: VideoBean) {
        try {
            ImageLoaderManager.loadImage(
                mContext,
                item.coverUrl,
                helper.getView(R.id.ivCover)
            )
            helper.setText(R.id.tvTitle, item.title)
            helper.setText(R.id.tvVideoExplain, item.desp)
            helper.setText(R.id.tvLikeNum, StringUtil.formatVideoCount(item.likeNum))
            // The flag is fixed per adapter, so every row of one list takes the same branch.
            if (isShowHistoryTime){
                helper.setGone(R.id.tvLastPlayTime,true)
                // localProgress is formatted by StringUtil.formatDuration and placed after a fixed
                // label.
                helper.setText(R.id.tvLastPlayTime,"上次观看时长："+StringUtil.formatDuration(item.localProgress))
            }else{
                helper.setGone(R.id.tvLastPlayTime,false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
