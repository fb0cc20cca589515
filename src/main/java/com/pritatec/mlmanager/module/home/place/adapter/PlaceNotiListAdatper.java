/*
 * Lists place notices with title, a listed or unlisted tag, the display window, an optional image
 * and a trimmed creation time. Start and end dates pass through dateFormatTransform, which drops
 * the seconds.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class PlaceNotiListAdatper extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public PlaceNotiListAdatper() {
        super(R.layout.item_place_noti_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {

        helper.setText(R.id.tv_content, item.title);

        // Only isDisplay equal to "1" counts as listed; any other value gets the gray unlisted
        // tag.
        if (item.isDisplay.equals("1")) {
            helper.setText(R.id.tv_tag, "上架中");
            helper.setBackgroundColor(R.id.tv_tag, Color.parseColor("#aab0ed"));
        }else {
            helper.setText(R.id.tv_tag, "未上架");
            helper.setBackgroundColor(R.id.tv_tag, Color.parseColor("#999999"));
        }

        helper.setText(R.id.tv_detail, " " + dateFormatTransform(item.startDate) + " ~ " + dateFormatTransform(item.endDate));

        // Rows with no image URL hide the icon entirely instead of leaving an empty gap.
        if (ObjectUtils.isEmpty(item.imageUrl)) {
            helper.setGone(R.id.iv_icon, false);
        }else {
            helper.setGone(R.id.iv_icon, true);
            ImageLoaderManager.loadImage(mContext, item.imageUrl, (ImageView) helper.getView(R.id.iv_icon));
        }

        helper.setText(R.id.tv_time, "创建时间：" + item.createDate.substring(5));
    }

    private String dateFormatTransform(String date) {
        if (ObjectUtils.isEmpty(date)) {
            return "";
        }

        // Parses yyyy-MM-dd HH:mm:ss and prints yyyy-MM-dd HH:mm, so a time ending in 10:30:45
        // becomes 10:30. Empty input returns an empty string, which leaves that side of " ~ "
        // blank.
        return TimeUtils.millis2String(TimeUtils.string2Millis(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
    }
}
