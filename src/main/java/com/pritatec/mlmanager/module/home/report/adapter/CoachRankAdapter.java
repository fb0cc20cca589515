/*
 * Lists coaches with a rank number, the name, the attendance count and the attendance rate.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CoachRankBean;

public class CoachRankAdapter extends BaseQuickAdapter<CoachRankBean, BaseViewHolder> {

    public CoachRankAdapter() {
        super(R.layout.item_course_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachRankBean item) {
        // The rank text is the adapter position plus 3; position 1 shows "4". attendRate is
        // printed as given, with "%" appended.
        helper.setText(R.id.tv_num,""+(helper.getAdapterPosition()+3));
        helper.setText(R.id.tv_name,item.coachTrueName);
        helper.setText(R.id.tv_right2,item.attendNum+"次/"+"成课率:"+item.attendRate+"%");

    }
}
