/*
 * Binds each VideoBean to an item_video_grid row showing cover, title, the lecturer's avatar and
 * name, a liked or unliked icon, and the like count. All binding runs inside one try block, so a
 * failure in any step skips the steps after it.
 */
package com.pritatec.mlmanager.module.home.coursevideo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.module.home.coursevideo.VideoIsLikeEnmus
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.StringUtil

class CourseVideoAdapter :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_video_grid) {
    override fun convert(helper: BaseViewHolder, item: VideoBean) {
        try {
            ImageLoaderManager.loadImage(
                mContext,
                item.coverUrl,
                helper.getView(R.id.ivCover)
            )
            helper.setText(R.id.tvTitle, item.title)
            ImageLoaderManager.loadImage(
                mContext,
                item.lecturerShort.avatarUrl,
                helper.getView(R.id.ivTeacher)
            )
            helper.setText(R.id.tvTeacherName, item.lecturerShort.trueName)
            // Only the exact string "1" counts as liked. Any other value, including "0", shows the
            // unliked icon.
            if (item.liked == VideoIsLikeEnmus.YES.value) {
                helper.setImageResource(R.id.ivLiked, R.drawable.ic_live)
            } else {
                helper.setImageResource(R.id.ivLiked, R.drawable.ic_un_live)
            }
            helper.setText(R.id.tvLikeNum, StringUtil.formatVideoCount(item.likeNum))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
