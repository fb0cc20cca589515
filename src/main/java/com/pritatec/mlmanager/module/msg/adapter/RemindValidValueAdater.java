/*
 * Binds each ViperBean to a row about a card's remaining balance, reusing the same layout as the
 * return-visit reminder list. The subtitle text depends on the card type, and the phone and
 * message buttons are left to the adapter's child-click listener.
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

public class RemindValidValueAdater extends BaseQuickAdapter <ViperBean, BaseViewHolder> {
    private Context context;
    public RemindValidValueAdater(Context context) {
        super(R.layout.item_remind_no_book_class);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean viperBean) {
        helper.setText(R.id.tv_name, viperBean.trueName);
        helper.setText(R.id.tv_title, String.format("%s", viperBean.cardName));

        // Despite its name, cardName holds the unit. For example, cardType "1" with validValue "5"
        // gives "剩余 5 次", and any other type gives "元".
        String cardName = viperBean.cardType.equals("1")?"次":"元";
        helper.setText(R.id.tv_sub_title, String.format("剩余 %s %s", viperBean.validValue, cardName));

        ImageLoaderManager.loadImage(context, viperBean.avatarUrl,
                (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);


        int postion = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d", postion));
        // The bottom divider is visible unless the adapter position equals the data count; header
        // rows shift adapter positions.
        helper.setGone(R.id.bottom_line, postion != this.getData().size());

        //性别 1：男，其他：女
        int sex;
        if (viperBean.gender.equals("1")) {
            sex = R.drawable.boy;
        } else {
            sex = R.drawable.girl;
        }
        helper.setImageResource(R.id.iv_sex, sex);
        // Registered as child clicks, so the handler tells phone from message by view id.
        helper.addOnClickListener(R.id.remind_iv_phone);
        helper.addOnClickListener(R.id.remind_iv_msg);
        // isReturnVisit
        //==是否回访1：是；0：否
        helper.setGone(R.id.remind_iv_visited, !viperBean.isReturnVisit.equals("0"));
    }

}
