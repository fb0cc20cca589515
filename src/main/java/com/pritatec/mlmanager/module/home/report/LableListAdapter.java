/*
 * Shows each member label with its member count, for choosing members by label.
 */
package com.pritatec.mlmanager.module.home.report;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperBean;

/**
 * 会员标签列表（批量预约按标签选人）
 */
public class LableListAdapter extends BaseQuickAdapter<ViperBean.LabelBean, BaseViewHolder> {

    public LableListAdapter() {
        super(R.layout.item_label_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean.LabelBean item) {
        // The count suffix is dropped when count is null or empty. For example, labelName "A" with
        // count "12" shows "A（12人）", and with no count it shows just "A".
        String count = item.count == null || item.count.isEmpty() ? "" : "（" + item.count + "人）";
        helper.setText(R.id.tvLabelName, item.labelName + count);
    }
}
