/*
 * Binds one JournalBean into an item_user_center row: time, content, like count, a like icon
 * chosen by zanStatus, the delete button and a nine-grid of images. It registers child clicks on
 * the more, like and delete views, and the hosting activity handles them through its
 * OnItemChildClickListener.
 */
package com.pritatec.mlmanager.module.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.JournalBean;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NGImageInfo;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NineGridView;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;

public class JournalUserAdapter extends BaseQuickAdapter<JournalBean, BaseViewHolder> {


    /**
     * Passed to setGone, where true shows the delete button and false removes it from the layout.
     */
    public boolean isShowDel = true;

    public JournalUserAdapter() {
        super(R.layout.item_user_center);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JournalBean item) {
        helper.setText(R.id.tv_time, item.createDate);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_praise_count, item.zanNum);
        // zanStatus must be non-null; "1" selects the liked icon.
        if (item.zanStatus.equals("1")) {
            helper.setBackgroundRes(R.id.iv_zan, R.drawable.icon_zan2);
        } else {
            helper.setBackgroundRes(R.id.iv_zan, R.drawable.icon_zan);
        }

        helper.setGone(R.id.tv_del, isShowDel);

        NineGridView nineGridView = helper.getView(R.id.imageLayout);
        if (item.imageList != null && item.imageList.size() > 0) {
            nineGridView.setVisibility(View.VISIBLE);
            ArrayList<NGImageInfo> imageInfo = new ArrayList<>();
            // Each URL is used as both the thumbnail and the full-size preview image.
            for (String url : item.imageList) {
                NGImageInfo info = new NGImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                imageInfo.add(info);
            }
            nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
        } else {
            // The grid is hidden when there are no images, so the row collapses instead of leaving
            // an empty area.
            nineGridView.setVisibility(View.GONE);
        }

        // These registrations are what route taps on the three views to the adapter's item child
        // click listener.
        helper.addOnClickListener(R.id.iv_more);
        helper.addOnClickListener(R.id.iv_zan);
        helper.addOnClickListener(R.id.tv_del);
    }
}
