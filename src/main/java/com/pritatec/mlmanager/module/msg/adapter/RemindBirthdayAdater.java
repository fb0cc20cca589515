/*
 * Fills item_remind_no_book_class rows for upcoming member birthdays with the name, the birthday,
 * the days remaining, the avatar and a gender icon. The phone and message icons are forwarded as
 * child clicks to the screen's item-child listener.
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

public class RemindBirthdayAdater extends BaseQuickAdapter<ViperBean,BaseViewHolder> {


    /**
     * Only used to give the image loader a Context.
     */
    private Context context;

    public RemindBirthdayAdater(Context context) {
        super(R.layout.item_remind_no_book_class);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean bean) {
        helper.setText(R.id.tv_name,bean.trueName);
        helper.setText(R.id.tv_title,String.format("%s",bean.birthday));
        // dateDiff comes ready from the bean and is not computed here. For example, dateDiff 4
        // renders as "4天后生日".
        helper.setText(R.id.tv_sub_title,String.format("%s天后生日",bean.dateDiff));

        ImageLoaderManager.loadImage(context,bean.avatarUrl,(ImageView)helper.getView(R.id.iv_icon),R.drawable.default_mili);

        int position = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d",position));

        // The divider is hidden only when the adapter position equals the data count, e.g.
        // position 3 with 3 items.
        helper.setGone(R.id.bottom_line,(position!=getData().size()));


        int id;
        // Gender "1" picks the boy icon and any other value picks the girl icon; a null gender
        // throws.
        if (bean.gender.equals("1")){
            id = R.drawable.boy;
        }else {
            id = R.drawable.girl;
        }
        helper.setImageResource(R.id.iv_sex,id);

        // Taps on these views go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.remind_iv_phone);
        helper.addOnClickListener(R.id.remind_iv_msg);

        // The visited marker is visible for every isReturnVisit value except "0".
        helper.setGone(R.id.remind_iv_visited,!bean.isReturnVisit.equals("0"));


    }
}
