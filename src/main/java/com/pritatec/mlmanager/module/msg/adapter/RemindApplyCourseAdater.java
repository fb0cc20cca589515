/*
 * Fills item_remind_no_book_class rows for course applications with the name, the application
 * time, the remark, the avatar and a gender icon. The phone and message icons are forwarded as
 * child clicks to the hosting screen's item-child listener.
 */
package com.pritatec.mlmanager.module.msg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;

public class RemindApplyCourseAdater extends BaseQuickAdapter<ViperBean,BaseViewHolder> {


    /**
     * Only used to give the image loader a Context.
     */
    private Context context;

    public RemindApplyCourseAdater(Context context) {
        super(R.layout.item_remind_no_book_class);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean bean) {
        helper.setText(R.id.tv_name,bean.trueName);
        // The title shows createDate after a fixed label, and the subtitle is the remark text
        // unchanged.
        helper.setText(R.id.tv_title,String.format("申请时间:%s",bean.createDate));
        helper.setText(R.id.tv_sub_title,bean.remark);

        ImageLoaderManager.loadImage(context,bean.avatarUrl,(ImageView)helper.getView(R.id.iv_icon),R.drawable.default_mili);

        int position = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d",position));

        // The divider is hidden only when the adapter position equals the data count, e.g.
        // position 6 in a list of 6 items.
        helper.setGone(R.id.bottom_line,(position!=getData().size()));


        int id;
        // Gender "1" gives the boy icon; every other non-null value gives the girl icon.
        if (bean.gender.equals("1")){
            id = R.drawable.boy;
        }else {
            id = R.drawable.girl;
        }
        helper.setImageResource(R.id.iv_sex,id);

        // These ids reach the adapter's item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.remind_iv_phone);
        helper.addOnClickListener(R.id.remind_iv_msg);

        // The visited marker is visible unless isReturnVisit is exactly "0".
        helper.setGone(R.id.remind_iv_visited,!bean.isReturnVisit.equals("0"));

    }
}
