/*
 * Binds each ProtocolBean to an item_template row that shows only its title; TemplateListActivity
 * uses it to list templates for selection.
 */
package com.pritatec.mlmanager.module.home.vip.protrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ProtocolBean;

public class TemplateListAdatper extends BaseQuickAdapter<ProtocolBean, BaseViewHolder> {

    public TemplateListAdatper() {
        super(R.layout.item_template);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtocolBean item) {
        helper.setText(R.id.tv_name, item.title);
    }
}
