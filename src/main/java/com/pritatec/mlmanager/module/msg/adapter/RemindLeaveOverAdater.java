/*
 * Fills item_remind_no_book_class rows for members whose leave is ending: the name, the card, the
 * days until leave ends, the avatar and a gender icon. The phone and message icons are passed as
 * child clicks to the hosting screen's item-child listener.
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

//逾期请假
public class RemindLeaveOverAdater extends BaseQuickAdapter<ViperBean,BaseViewHolder> {


    /**
     * Only used to give the image loader a Context.
     */
    private Context context;

    public RemindLeaveOverAdater(Context context) {
        super(R.layout.item_remind_no_book_class);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean bean) {
        helper.setText(R.id.tv_name,bean.trueName);
        helper.setText(R.id.tv_title,String.format("%s",bean.cardName));

        // DateUtil gets today's date string first and leaveEndDate second, and the result is
        // narrowed to int. A result of 5 renders as "5 天后请假到期".
        int days = (int) DateUtil.getDiscrepantDays(DateUtil.getNowDateStr(),bean.leaveEndDate);
        helper.setText(R.id.tv_sub_title,String.format("%d 天后请假到期",days));
        ImageLoaderManager.loadImage(context,bean.avatarUrl,(ImageView)helper.getView(R.id.iv_icon),R.drawable.default_mili);

        int position = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d",position));

        // The divider is hidden only when the adapter position equals the data count, e.g.
        // position 8 with 8 items.
        helper.setGone(R.id.bottom_line,(position!=getData().size()));


        int id;
        // Gender "1" gives the boy icon; every other value gives the girl icon, and null throws.
        if (bean.gender.equals("1")){
            id = R.drawable.boy;
        }else {
            id = R.drawable.girl;
        }
        helper.setImageResource(R.id.iv_sex,id);

        // These ids go to the item-child click listener, not to the row click.
        helper.addOnClickListener(R.id.remind_iv_phone);
        helper.addOnClickListener(R.id.remind_iv_msg);


        // The visited marker is shown unless isReturnVisit is "0".
        helper.setGone(R.id.remind_iv_visited,!bean.isReturnVisit.equals("0"));

    }
}
