/*
 * Binds each ProtocolBean to a list row showing its title, signDate and statusStr, with no click
 * listeners of its own.
 */
package com.pritatec.mlmanager.module.home.vip.protrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ProtocolBean;

public class ViperProtrolListAdatper extends BaseQuickAdapter<ProtocolBean, BaseViewHolder> {

    public ViperProtrolListAdatper() {
        super(R.layout.item_protrol_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtocolBean item) {
        helper.setText(R.id.tv_name, item.title);
        // This row shows the signing date, where ProtrolListAdatper puts createDate in the same
        // tv_sub slot.
        helper.setText(R.id.tv_sub, item.signDate);
        helper.setText(R.id.tv_statu, item.statusStr);
    }
}
