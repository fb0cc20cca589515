/*
 * Binds each VideoBean to an item_video_grid_series row showing icon, title, description and like
 * count. The row matching selectVideoBean is given the split colour as its background, and every
 * other row is white.
 */
package com.pritatec.mlmanager.module.home.coursevideo.adapter

import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.StringUtil

class SeriesVideoListAdapter : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_video_grid_series) {
    /**
     * Read only when a row is bound, so after changing it the visible rows must be rebound before
     * the highlight moves.
     */
    var selectVideoBean:VideoBean?=null
    override fun convert(helper: BaseViewHolder, item: VideoBean) {
        ImageLoaderManager.loadImage(mContext,item.coverUrl,helper.getView(R.id.iv_icon))
        helper.setText(R.id.tvTitle,item.title)
        helper.setText(R.id.tvVideoExplain,item.desp)
        helper.setText(R.id.tvLikeNum,StringUtil.formatVideoCount(item.likeNum))
        // The == comparison calls VideoBean's equals, so a row matches by whatever equality that
        // class defines.
        if (selectVideoBean!=null&&selectVideoBean==item){
            helper.itemView.setBackgroundColor(ColorUtils.getColor(R.color.colorSplit))
        }else{
            // Resetting the other rows to white is needed because recycled holders may still carry
            // the highlight.
            helper.itemView.setBackgroundColor(Color.WHITE)
        }
    }
}
