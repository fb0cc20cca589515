/*
 * Binds each return-visit record to an item_user_returnvisit row, showing its content and a footer
 * line built from the creation date and operator name.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperBean;

public class ViperFeedbackAdapter extends BaseQuickAdapter<ViperBean.ReturnVisitBean, BaseViewHolder>{

    public ViperFeedbackAdapter(){
        super(R.layout.item_user_returnvisit);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean.ReturnVisitBean item) {
        helper.setText(R.id.tv_content, item.content);
        // Date and operator name share one text view, separated by two spaces; with plain string
        // concatenation a null part shows as the text null.
        helper.setText(R.id.tv_date,item.createDate+"  "+item.optTrueName);
    }
}
