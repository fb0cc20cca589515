/*
 * Shows each VideoCollectionBean as one text row of item_video_series, joining the title and the
 * video count into tvVideoSeriesName.
 */
package com.pritatec.mlmanager.module.home.coursevideo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.video.VideoCollectionBean;

/**
 * 视频合集列表：合集名称和视频数
 */
public class VideoSeriesAdapter extends BaseQuickAdapter<VideoCollectionBean, BaseViewHolder> {

    public VideoSeriesAdapter() {
        super(R.layout.item_video_series);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCollectionBean item) {
        // A null videoNum drops the count part; title "Yoga" with videoNum 12 shows "Yoga（12个视频）".
        String num = item.videoNum == null ? "" : "（" + item.videoNum + "个视频）";
        helper.setText(R.id.tvVideoSeriesName, item.title + num);
    }
}
