/*
 * Fills item_remind_no_book_class rows for membership anniversaries with the name, a label before
 * memorialDate, a countdown, the avatar, a gender icon and a return-visit marker. The phone and
 * message icons are registered as child clicks, so the screen that owns the adapter handles them
 * through its item-child listener.
 */
package com.pritatec.mlmanager.module.msg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;

public class RemindAnniversaryAdater extends BaseQuickAdapter<ViperBean,BaseViewHolder> {


    /**
     * Only used to give the image loader a Context.
     */
    private Context context;

    public RemindAnniversaryAdater(Context context) {
        super(R.layout.item_remind_no_book_class);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean bean) {
        helper.setText(R.id.tv_name,bean.trueName);
        helper.setText(R.id.tv_title,String.format("入会时间: %s",bean.memorialDate));

        DateUtil.getDiscrepantDays(DateUtil.getNowDateStr(),bean.birthday);
        // The countdown prints the dateDiff and yearDiff values from the bean as they are. For
        // example, dateDiff 3 and yearDiff 2 give "3 天后 2周年".
        helper.setText(R.id.tv_sub_title,String.format("%s 天后 %s周年",bean.dateDiff,bean.yearDiff));
        ImageLoaderManager.loadImage(context,bean.avatarUrl,(ImageView)helper.getView(R.id.iv_icon),R.drawable.default_mili);

        int position = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d",position));

        // The divider stays visible unless the adapter position equals the data count. With 4
        // items, only a row at position 4 would hide it.
        helper.setGone(R.id.bottom_line,(position!=getData().size()));


        int id;
        // Gender "1" picks the boy icon and any other value picks the girl icon. A null gender
        // throws.
        if (bean.gender.equals("1")){
            id = R.drawable.boy;
        }else {
            id = R.drawable.girl;
        }
        helper.setImageResource(R.id.iv_sex,id);

        helper.addOnClickListener(R.id.remind_iv_phone);
        helper.addOnClickListener(R.id.remind_iv_msg);

        // The visited marker shows for any isReturnVisit other than "0" and is gone for "0". The
        // field must be non-null.
        helper.setGone(R.id.remind_iv_visited,!bean.isReturnVisit.equals("0"));

    }
}
