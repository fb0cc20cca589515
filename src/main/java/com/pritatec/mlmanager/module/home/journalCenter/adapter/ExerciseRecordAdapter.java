/*
 * Fills one row of the item_journal_exercise layout from a JournalRecordBean: the session time,
 * course, member and coach names, note title, avatar, a text block of note labels, the remark, and
 * an optional image grid. BaseQuickAdapter calls convert each time a recycled row is bound, so
 * every view is set on each pass. Taps on iv_more are passed to the adapter's child-click
 * listener.
 */
package com.pritatec.mlmanager.module.home.journalCenter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.JournalRecordBean;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NGImageInfo;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NineGridView;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.ArrayList;

public class ExerciseRecordAdapter extends BaseQuickAdapter<JournalRecordBean, BaseViewHolder> {
    public ExerciseRecordAdapter() {
        super(R.layout.item_journal_exercise);
    }

    @Override
    protected void convert(BaseViewHolder helper, JournalRecordBean item) {
        // Date and start time are joined with one space; Java string concatenation turns a null
        // part into the text "null".
        helper.setText(R.id.tv_time,item.reserveDate+" "+item.reserveStartTime);
        helper.setText(R.id.tv_course,"#"+item.courseName);
        helper.setText(R.id.tv_name,item.trueName);
        helper.setText(R.id.tv__coach_name, item.employeTrueName);
        helper.setText(R.id.tv_tag,item.notesTitle);//训练笔记标题
        ImageLoaderManager.loadImage(mContext,item.avatarUrl,(ImageView) helper.getView(R.id.iv_icon),R.drawable.default_mili);
        //tag
        ArrayList<JournalRecordBean.NoteLabelBean> labels = item.notesContent;
        // Starts empty so a record without labels clears text left over from a recycled row.
        String labelsStr = "";
        if(labels != null && labels.size()>0){
            for (int i = 0;i<labels.size();i++){
                JournalRecordBean.NoteLabelBean l = labels.get(i);
                // Each label adds one line; labels a=1 and b=2 give "a:1\nb:2\n", ending in a
                // newline.
                labelsStr+= l.name + ":"+l.value+"\n";
            }
        }
        helper.setText(R.id.tv_tag_detail, labelsStr);
        helper.setText(R.id.tv_content,item.remark);
        NineGridView nineGridView = helper.getView(R.id.imageLayout);
        // The grid is hidden when there are no images, so a recycled row does not keep showing
        // another record's pictures.
        if(item.imageList != null && item.imageList.size()>0){
            nineGridView.setVisibility(View.VISIBLE);
            ArrayList<NGImageInfo> imageInfo = new ArrayList<>();
            for (int i = 0;i<item.imageList.size();i++){
                String url = item.imageList.get(i);
                // The thumbnail is read at the same index from imageAlbumList, so that list must
                // hold at least as many entries as imageList.
                String urlThumb = item.imageAlbumList.get(i);
                NGImageInfo img = new NGImageInfo();
                img.setThumbnailUrl(urlThumb);
                img.setBigImageUrl(url);
                imageInfo.add(img);
            }
            // A new click adapter is built on every bind, with the image list in imageList order.
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(mContext,imageInfo);
            nineGridView.setAdapter(adapter);
        }else {
            nineGridView.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_more);

    }
}
