/*
 * Shows one row per points record: its remark, signed point change, date with venue, and the
 * operator's name.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.PointBean;

/**
 * 会员记录--积分Adapter
 */
public class UserPointAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {
    public UserPointAdapter() {
        super(R.layout.item_user_point);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointBean item) {
        helper.setText(R.id.tv_card_type, item.remark);
        // Type "1" adds points and any other type shows a minus, so type "2" with point "10" reads
        // "-10积分".
        String category = item.type.equals("1") ? "+" : "-";
        helper.setText(R.id.tv_point, category + item.point + "积分");
        helper.setText(R.id.tv_date, item.createDate + "(" + item.placeName + ")");
        helper.setText(R.id.tv_name, item.operateTrueName);
    }
}
