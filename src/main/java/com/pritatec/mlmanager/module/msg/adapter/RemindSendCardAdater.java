/*
 * Binds each ViperBean to a card-sale reminder row with card name, member, venue, avatar, payment
 * name, amount, creation date and operator. Only the first row shows the top divider.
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

public class RemindSendCardAdater extends BaseQuickAdapter<ViperBean, BaseViewHolder> {
    private Context context;
    public RemindSendCardAdater(Context context) {
        super(R.layout.item_remind_send_card);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean viperBean) {
        helper.setText(R.id.tv_name, viperBean.cardName);
        helper.setText(R.id.tv_title, viperBean.trueName);
        helper.setText(R.id.tv_sub_title, viperBean.placeName);

        ImageLoaderManager.loadImage(context, viperBean.avatarUrl,
                (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);
        helper.setText(R.id.remind_item_coach, viperBean.paymentName);
        helper.setText(R.id.remind_item_money, viperBean.paidMoney);
        helper.setText(R.id.remind_item_time, viperBean.createDate);
        // The "操作人:" label is prepended here, so operateTrueName holds only the name.
        helper.setText(R.id.remind_item_operator,"操作人:" +viperBean.operateTrueName);

        int postion = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d", postion));
        // setGone shows the view when the flag is true, so the top line appears only at adapter
        // position 0.
        helper.setGone(R.id.remind_top_line, postion == 0);
    }
}
