/*
 * Fills one row per LuckRecordBean in a prize's claim records with the name, time, phone, avatar
 * and a won or lost message. Status and prize type decide which action labels show, and taps on
 * the convert label go to the screen's child-click listener.
 */
package com.pritatec.mlmanager.module.home.luckDraw.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LuckRecordBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

/**
 * 首页-营销-幸运抽奖-奖品详情-领奖记录
 */

public class LuckPrizeDataAdapter extends BaseQuickAdapter<LuckRecordBean, BaseViewHolder> {

    public LuckPrizeDataAdapter() {
        super(R.layout.item_prize_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckRecordBean item) {
        helper.setText(R.id.tv_name, item.trueName);
        helper.setText(R.id.tv_time, item.createDate);
        helper.setText(R.id.tv_msg, item.prizeType.equals("1") ? "中 " + item.prizeName : "未中 " + item.prizeName);
        helper.setText(R.id.tv_phone, item.userMobile);
        // setGone shows tv_get_prize only for status "2", and tv_convert only for status "1" on a
        // winning record (prizeType "1"); otherwise each is GONE.
        helper.setGone(R.id.tv_get_prize, item.status.equals("2"));
        helper.setGone(R.id.tv_convert, item.status.equals("1") && item.prizeType.equals("1"));
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) helper.getView(R.id.icon),R.drawable.default_mili);
        helper.addOnClickListener(R.id.tv_convert);
    }
}
