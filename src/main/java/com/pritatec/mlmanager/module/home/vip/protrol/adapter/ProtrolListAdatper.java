/*
 * Binds each ProtocolBean to a row showing its title and createDate, and reports child clicks on
 * the detail area and on the invite button.
 */
package com.pritatec.mlmanager.module.home.vip.protrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ProtocolBean;

public class ProtrolListAdatper extends BaseQuickAdapter<ProtocolBean, BaseViewHolder> {

    public Boolean showInvite;

    public ProtrolListAdatper() {
        super(R.layout.item_protrol_list2);
        showInvite = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtocolBean item) {
        helper.setText(R.id.tv_name, item.title);
        helper.setText(R.id.tv_sub, item.createDate);
        helper.addOnClickListener(R.id.layout_detail, R.id.tv_inivite);
        // showInvite is passed as setGone's visibility flag, so with its default of true the
        // invite button stays visible.
        helper.setGone(R.id.tv_inivite, showInvite);
    }
}
