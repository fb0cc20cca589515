/*
 * Shows one checkable text per CheckBean, copying its text and its isChecked state on every bind.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CheckBean;

public class CheckAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    public CheckAdapter() {
        super(R.layout.item_card_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {

        helper.setText(R.id.tv_card_name, item.text);
        // The view is made non-clickable, so the shown state comes only from item.isChecked.
        helper.setChecked(R.id.tv_card_name, item.isChecked).getView(R.id.tv_card_name).setClickable(false);
    }


}
