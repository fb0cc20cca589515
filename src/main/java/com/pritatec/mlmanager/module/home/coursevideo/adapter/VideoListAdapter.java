/*
 * Binds VideoBean items into VideoItemView rows and drives a PreloadManager from row visibility. A
 * row attaching to the window queues a preload of its sourceUrl at its layout position, and a row
 * detaching cancels it by URL. The two lookup helpers return the item view or the player container
 * for a position, so callers can place a player into a visible row.
 */
package com.pritatec.mlmanager.module.home.coursevideo.adapter;

import android.widget.FrameLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.video.VideoBean;
import com.pritatec.mlmanager.module.home.coursevideo.cache.PreloadManager;
import com.pritatec.mlmanager.module.home.coursevideo.weiget.VideoItemView;

public class VideoListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    private PreloadManager mPreloadManager;

    public VideoListAdapter(PreloadManager preloadManager) {
        super(R.layout.item_video_list);
        this.mPreloadManager = preloadManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        VideoItemView videoItemView = helper.getView(R.id.view_video_item);
        videoItemView.setViewData(item);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Skips positions past the end of the data list, so getItem is only called for real data
        // rows; the same check guards the detach path.
        if (holder.getLayoutPosition() < getData().size()) {
            VideoBean videoBean = getItem(holder.getLayoutPosition());
            // Nothing is queued when the bean, its sourceUrl or the preload manager is empty.
            if (ObjectUtils.isNotEmpty(videoBean) && ObjectUtils.isNotEmpty(videoBean.sourceUrl) && ObjectUtils.isNotEmpty(mPreloadManager)) {
                mPreloadManager.addPreloadTask(videoBean.sourceUrl, holder.getLayoutPosition());
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getLayoutPosition() < getData().size()) {
            VideoBean videoBean = getItem(holder.getLayoutPosition());
            if (ObjectUtils.isNotEmpty(videoBean) && ObjectUtils.isNotEmpty(videoBean.sourceUrl) && ObjectUtils.isNotEmpty(mPreloadManager)) {
                mPreloadManager.removePreloadTask(videoBean.sourceUrl);
            }
        }
    }

    /**
     * 获取视频条目视图
     */
    public VideoItemView getVideoItemView(int position) {
        // Both lookups go through getViewByPosition, so they find a view only for a row currently
        // bound at that position.
        return (VideoItemView) getViewByPosition(position, R.id.view_video_item);
    }

    /**
     * 获取播放器容器
     */
    public FrameLayout getVideorContainer(int position) {
        return (FrameLayout) getViewByPosition(position, R.id.video_container);
    }

}
