/*
 * Fills item_remind_no_book_class rows for members who have not attended class lately: the name,
 * the last class date, the days since then, the avatar and a gender icon. The phone and message
 * icons are forwarded as child clicks to the screen's item-child listener.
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

public class RemindNoBookClassAdater extends BaseQuickAdapter<ViperBean,BaseViewHolder> {


    /**
     * Only used to give the image loader a Context.
     */
    private Context context;

    public RemindNoBookClassAdater(Context context) {
        super(R.layout.item_remind_no_book_class);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean bean) {
        helper.setText(R.id.tv_name,bean.trueName);
        helper.setText(R.id.tv_title,String.format("最近上课:%s",bean.latelyDate));

        // Unlike the countdown adapters, this passes latelyDate first and today second, so the
        // count runs from the last class up to now. The result is narrowed to int; 12 renders as
        // "12天未上课".
        int dis = (int) DateUtil.getDiscrepantDays(bean.latelyDate,DateUtil.getNowDateStr());
        helper.setText(R.id.tv_sub_title,String.format("%d天未上课",dis));

        ImageLoaderManager.loadImage(context,bean.avatarUrl,(ImageView)helper.getView(R.id.iv_icon),R.drawable.default_mili);

        int position = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d",position));

        // The divider is hidden only when the adapter position equals the data count, e.g.
        // position 10 with 10 items.
        helper.setGone(R.id.bottom_line,(position!=getData().size()));


        int id;
        // Gender "1" gives the boy icon; any other value gives the girl icon, and null throws.
        if (bean.gender.equals("1")){
            id = R.drawable.boy;
        }else {
            id = R.drawable.girl;
        }
        helper.setImageResource(R.id.iv_sex,id);

        // Taps on these views reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.remind_iv_phone);
        helper.addOnClickListener(R.id.remind_iv_msg);

        // The visited marker is visible unless isReturnVisit equals "0".
        helper.setGone(R.id.remind_iv_visited,!bean.isReturnVisit.equals("0"));


    }
}
