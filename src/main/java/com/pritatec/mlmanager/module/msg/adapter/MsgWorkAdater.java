/*
 * Binds work messages into the same item_remind_msg row that the business adapter uses, with the
 * time shown through StringUtil.timeFriendly.
 */
package com.pritatec.mlmanager.module.msg.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.RemindBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class MsgWorkAdater extends BaseQuickAdapter<RemindBean,BaseViewHolder> {


    private Context context;

    public MsgWorkAdater(Context context) {
        super(R.layout.item_remind_msg);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, RemindBean bean) {
        // Like the business adapter, this puts the title into tv_content and the content into
        // tv_title.
        helper.setText(R.id.tv_content,bean.title);
        helper.setText(R.id.tv_title,bean.content);
        helper.setText(R.id.tv_sub_title, StringUtil.timeFriendly(bean.createDate));


            // Every row gets the day icon whatever the bean holds; no field is checked.
            helper.setImageResource(R.id.iv_icon,R.drawable.msg_day);

    }
}
