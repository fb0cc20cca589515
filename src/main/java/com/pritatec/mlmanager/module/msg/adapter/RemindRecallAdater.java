/*
 * Binds each ViperBean to a return-visit reminder row showing name, reminder date, a day count,
 * avatar, a gender icon and a visited marker. BaseQuickAdapter calls convert once per bound row,
 * and the phone and message buttons are left to the adapter's child-click listener.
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

public class RemindRecallAdater extends BaseQuickAdapter <ViperBean, BaseViewHolder> {
    private Context context;

    public RemindRecallAdater(Context context) {
        super(R.layout.item_remind_no_book_class);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean viperBean) {
        helper.setText(R.id.tv_name, viperBean.trueName);
        helper.setText(R.id.tv_title, String.format("%s", viperBean.remindDate));

        // DateUtil compares today's date string with remindDate, and its whole-day result is
        // inserted unchanged into the "%d 天后回访" text.
        int discrepantDays = DateUtil.getDiscrepantDays(DateUtil.getNowDateStr(), viperBean.remindDate);
        helper.setText(R.id.tv_sub_title, String.format("%d 天后回访", discrepantDays));

        ImageLoaderManager.loadImage(context, viperBean.avatarUrl,
                (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);


        int postion = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d", postion));
        // The bottom divider is visible unless the adapter position equals the data count; adapter
        // positions also count any header rows.
        helper.setGone(R.id.bottom_line, postion != this.getData().size());

        //性别 1：男，其他：女
        int sex;
        if (viperBean.gender.equals("1")) {
            sex = R.drawable.boy;
        } else {
            sex = R.drawable.girl;
        }
        helper.setImageResource(R.id.iv_sex, sex);
        // These register child clicks, which reach the adapter's item-child-click listener rather
        // than the row click.
        helper.addOnClickListener(R.id.remind_iv_phone);
        helper.addOnClickListener(R.id.remind_iv_msg);
       // isReturnVisit
        //==是否回访1：是；0：否
        helper.setGone(R.id.remind_iv_visited, !viperBean.isReturnVisit.equals("0"));
    }

}
