/*
 * Binds business reminder messages into item_remind_msg rows for a RecyclerView list, one
 * RemindBean per row. The base adapter inflates the layout and calls convert for each row it
 * shows.
 */
package com.pritatec.mlmanager.module.msg.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.RemindBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class MsgBusinessAdater extends BaseQuickAdapter<RemindBean,BaseViewHolder> {


    private Context context;

    public MsgBusinessAdater(Context context) {
        super(R.layout.item_remind_msg);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, RemindBean bean) {
        // The bean's title goes into tv_content and its content into tv_title. The subtitle is the
        // createDate passed through StringUtil.timeFriendly.
        helper.setText(R.id.tv_content,bean.title);
        helper.setText(R.id.tv_title,bean.content);
        helper.setText(R.id.tv_sub_title, StringUtil.timeFriendly(bean.createDate));

        // The icon depends only on msgParams.dataType: "3" gives the month icon, "2" the week
        // icon, and any other value the day icon. msgParams and dataType must be non-null here, or
        // the equals call throws.
        if (bean.msgParams.dataType.equals("3")){
            helper.setImageResource(R.id.iv_icon,R.drawable.msg_month);
        }else {
            if (bean.msgParams.dataType.equals("2")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_week);
            }else {
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_day);
            }
        }
    }
}
