/*
 * Single-layout list adapter that shows only each StaffBean's trueName in the coach arrangement
 * item layout.
 */
package com.pritatec.mlmanager.module.home.brand.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.StaffBean;

public class BrandCoachPageAdapter extends BaseQuickAdapter<StaffBean,BaseViewHolder> {
    public BrandCoachPageAdapter() {
        super(R.layout.fragment_coach_arrange_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean bean) {
        helper.setText(R.id.tv_name,bean.trueName);
    }
}
