/*
 * Fills item_remind_no_book_class rows for cards that are about to open: the name, the card, the
 * days until opening, the avatar and a gender icon. The phone and message icons are passed as
 * child clicks to the hosting screen's listener.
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

//开卡提醒
public class RemindOpenCardAdater extends BaseQuickAdapter<ViperBean,BaseViewHolder> {


    /**
     * Only used to give the image loader a Context.
     */
    private Context context;

    public RemindOpenCardAdater(Context context) {
        super(R.layout.item_remind_no_book_class);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean bean) {
        helper.setText(R.id.tv_name,bean.trueName);
        helper.setText(R.id.tv_title,bean.cardName);

        // DateUtil gets today first and openDate second, and the result is narrowed to int. A
        // value of 2 renders as "2 天后开卡".
        int dis = (int)DateUtil.getDiscrepantDays(DateUtil.getNowDateStr(),bean.openDate);
        helper.setText(R.id.tv_sub_title,String.format("%d 天后开卡",dis));
        ImageLoaderManager.loadImage(context,bean.avatarUrl,(ImageView)helper.getView(R.id.iv_icon),R.drawable.default_mili);

        int position = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d",position));

        // The divider is hidden only when the adapter position equals the data count, e.g.
        // position 5 with 5 items.
        helper.setGone(R.id.bottom_line,(position!=getData().size()));


        int id;
        // Gender "1" picks the boy icon; every other value picks the girl icon, and null throws.
        if (bean.gender.equals("1")){
            id = R.drawable.boy;
        }else {
            id = R.drawable.girl;
        }
        helper.setImageResource(R.id.iv_sex,id);

        // These ids go to the item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.remind_iv_phone);
        helper.addOnClickListener(R.id.remind_iv_msg);


        // The visited marker shows for any isReturnVisit other than "0".
        helper.setGone(R.id.remind_iv_visited,!bean.isReturnVisit.equals("0"));

    }
}
