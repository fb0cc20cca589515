/*
 * Renders each bargain order as a row for CutPriceOrderActivity. The arrow icon is shown only for
 * status "3", the same orders whose tap opens the detail screen.
 */
package com.pritatec.mlmanager.module.home.cutPrice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class CutPriceOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public CutPriceOrderAdapter() {
        super(R.layout.item_cut_price_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_right1, item.trueName);
        // view_top is visible at every adapter position except 0.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        helper.setText(R.id.tv_right2, item.userMobile);
        helper.setText(R.id.tv_right3, item.createDate);
        helper.setText(R.id.tv_right4, "已砍：¥" + item.bargainPrice);


        // An empty paid amount is shown as it is, without the ¥ prefix.
        helper.setText(R.id.tv_right5, StringUtil.isEmpty(item.paidMoney) ? item.paidMoney : "¥" + item.paidMoney);
        helper.setText(R.id.tv_order_no, "No." + item.bargainSn);
        helper.setGone(R.id.iv_right, item.status.equals("3"));
    }
}
