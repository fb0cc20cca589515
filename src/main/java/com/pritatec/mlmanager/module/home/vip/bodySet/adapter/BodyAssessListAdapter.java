/*
 * Binds one report row with a fixed title and a subtitle made of the creator's name and the
 * creation date joined by a space. For example, "Li" and "2020-01-02" give "Li 2020-01-02". The
 * status view is removed when status is "0".
 */
package com.pritatec.mlmanager.module.home.vip.bodySet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.BodyAssessBean;

public class BodyAssessListAdapter extends BaseQuickAdapter<BodyAssessBean,BaseViewHolder> {
    public BodyAssessListAdapter() {
        super(R.layout.item_body_assess_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BodyAssessBean item) {
        helper.setText(R.id.tv_content, "身体评估报告");
        helper.setText(R.id.tv_sub,item.createEmployeName + " " + item.createDate);
        helper.setGone(R.id.tv_status,item.status.equals("0"));

    }



}
