/*
 * Binds class-journal entries to item_journal_viper: time, course, staff name, note title, note
 * label lines, remark and an optional nine-image grid. Each grid image takes its full-size URL
 * from imageList and its thumbnail from imageAlbumList at the same index. The more button is
 * registered so the host's child-click listener receives its taps.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.JournalRecordBean;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NGImageInfo;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NineGridView;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;

/**
 * 学员动态Adapter
 */

public class ViperJournalRecordAdapter extends BaseQuickAdapter<JournalRecordBean,BaseViewHolder>{
    public ViperJournalRecordAdapter() {
        super(R.layout.item_journal_viper);
    }

    @Override
    protected void convert(BaseViewHolder helper, JournalRecordBean item) {
        helper.setText(R.id.tv_time,item.reserveDate+" "+item.reserveStartTime);
        helper.setText(R.id.tv_course,"#"+item.courseName);
        helper.setText(R.id.tv_name,item.employeTrueName);
        helper.setText(R.id.tv_tag,item.notesTitle);

        // Each note label becomes one name:value line ending in a newline, so labels a=1 and b=2
        // give "a:1\nb:2\n". A null or empty list leaves the text empty.
        String noteContent="";
        if(item.notesContent!=null && item.notesContent.size()>0){
            for(int l=0;l<item.notesContent.size();l++){
                JournalRecordBean.NoteLabelBean bean = item.notesContent.get(l);
                noteContent+=bean.name+":"+bean.value+"\n";
            }
        }
        helper.setText(R.id.tv_tag_detail,noteContent);

        helper.setText(R.id.tv_content,item.remark);
        NineGridView mNineGridView = helper.getView(R.id.imageLayout);
        // The grid is shown only when there are images; otherwise it is set to GONE, so a recycled
        // row does not show the grid of an earlier entry.
        if(item.imageList!=null && item.imageList.size() > 0){
            mNineGridView.setVisibility(View.VISIBLE);
            ArrayList<NGImageInfo> imageInfo = new ArrayList<>();
            for(int i=0;i<item.imageList.size();i++){
                String imgUrl = item.imageList.get(i);
                // imageAlbumList is read at the same index as imageList, so it must hold at least
                // as many entries.
                String smallImg = item.imageAlbumList.get(i);
                NGImageInfo img = new NGImageInfo();
                img.setThumbnailUrl(smallImg);
                img.setBigImageUrl(imgUrl);
                imageInfo.add(img);
            }
            // A new click adapter is built on every bind, replacing whatever the recycled grid
            // held before.
            mNineGridView.setAdapter(new NineGridViewClickAdapter(mContext,imageInfo));
        }else{
            mNineGridView.setVisibility(View.GONE);
        }
        // Only registers iv_more for child clicks; what the tap does is decided by the listener
        // the host sets on the adapter.
        helper.addOnClickListener(R.id.iv_more);
    }
}
