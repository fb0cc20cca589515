/*
 * Fills one row of the item_journal_center layout from a JournalBean: the post time, text, author
 * name and avatar, like count, like icon, and an optional image grid. BaseQuickAdapter calls
 * convert for each recycled row, so every view is set on each pass. Taps on the more button, the
 * like icon and the avatar go to the adapter's child-click listener.
 */
package com.pritatec.mlmanager.module.home.journalCenter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.JournalBean;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NGImageInfo;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NineGridView;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.ArrayList;

public class JournalCenterAdapter extends BaseQuickAdapter<JournalBean, BaseViewHolder> {
    public JournalCenterAdapter() {
        super(R.layout.item_journal_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, JournalBean item) {
        helper.setText(R.id.tv_time,item.createDate);
        helper.setText(R.id.tv_content,item.content);
        // formUser must not be null, because both the name and avatarUrl are read from it.
        helper.setText(R.id.tv_name,item.formUser.trueName);
        helper.setText(R.id.tv_praise_count, item.zanNum);
        ImageLoaderManager.loadImage(mContext,item.formUser.avatarUrl,(ImageView) helper.getView(R.id.iv_icon),R.drawable.default_mili);
        // zanStatus must not be null; only "1" selects icon_zan2, and any other value selects
        // icon_zan.
        if(item.zanStatus.equals("1")){
            helper.setBackgroundRes(R.id.iv_zan,R.drawable.icon_zan2);
        }else {
            helper.setBackgroundRes(R.id.iv_zan,R.drawable.icon_zan);
        }
        NineGridView nineGridView = helper.getView(R.id.imageLayout);
        // The grid is hidden when there are no images, so a recycled row does not show stale
        // pictures.
        if(item.imageList != null && item.imageList.size()>0){
            nineGridView.setVisibility(View.VISIBLE);
            ArrayList<NGImageInfo> imageInfo = new ArrayList<>();
            for (int i = 0;i<item.imageList.size();i++){
                String url = item.imageList.get(i);
                // The thumbnail comes from imageAlbumList at the same index, so it must be at
                // least as long as imageList.
                String urlThumb = item.imageAlbumList.get(i);
                NGImageInfo img = new NGImageInfo();
                img.setThumbnailUrl(urlThumb);
                img.setBigImageUrl(url);
                imageInfo.add(img);
            }
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(mContext,imageInfo);
            nineGridView.setAdapter(adapter);
        }else {
            nineGridView.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_more,R.id.iv_zan,R.id.iv_icon);
    }
}
