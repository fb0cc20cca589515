/*
 * Binds a CourseRankBean to each row of the coach ranking list: a one-based rank from the adapter
 * position, the coach name, statistics and an avatar. The statistics appear only for a VIP shop;
 * otherwise fixed asterisk placeholders stand in for them.
 */
package com.pritatec.mlmanager.module.report.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CourseRankBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class CoachArrangeAdapter extends BaseQuickAdapter<CourseRankBean, BaseViewHolder> {

    public CoachArrangeAdapter() {
        super(R.layout.item_coach_arrange_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseRankBean item) {
        // The rank is the adapter position plus one, so the first row shows "1".
        helper.setText(R.id.tv_rank, "" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_name, item.trueName);

        // isVipShop() is checked on every bind, so a change in VIP status shows up as rows are
        // rebound.
        if (MyApplication.isVipShop()) {
            helper.setText(R.id.tv_course_1, item.totalNum);
            helper.setText(R.id.tv_course_2, item.successRatio + "%");
            helper.setText(R.id.tv_course_3, item.signRatio + "%");
            helper.setText(R.id.tv_msg, "预约:" + item.reserveSum + "人  签到:" + item.signSum + "人  容纳:" + item.peopleSum + "人");

        } else {
            // Placeholder text replaces the real values, and the capacity part of the message is
            // left out.
            helper.setText(R.id.tv_course_1, "***");
            helper.setText(R.id.tv_course_2, "**%");
            helper.setText(R.id.tv_course_3, "**%");
            helper.setText(R.id.tv_msg, "预约:**人  签到:**人");

        }

        // R.drawable.default_mili is passed as the default image for the avatar.
        ImageLoaderManager.loadImage(mContext,item.avatarUrl,(ImageView) helper.getView(R.id.iv_icon),R.drawable.default_mili);
    }
}
