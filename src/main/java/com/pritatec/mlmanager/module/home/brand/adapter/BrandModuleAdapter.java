/*
 * Binds module purchase orders. Each row shows the order number, package name and count, the price
 * after a yuan sign, the status, the payment date and the validity range.
 */
package com.pritatec.mlmanager.module.home.brand.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ModuleOrderBean;

public class BrandModuleAdapter extends BaseQuickAdapter<ModuleOrderBean, BaseViewHolder> {
    public BrandModuleAdapter() {
        super(R.layout.item_brand_module);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleOrderBean item) {
        helper.setText(R.id.tvBuySn, item.buySn);
        helper.setText(R.id.tvSetmealName, item.setmealName);
        helper.setText(R.id.tvSetmealCount, item.setmealCount);
        helper.setText(R.id.tvTotalPrice, "￥" + item.totalPrice);
        helper.setText(R.id.tvStatusStr, item.statusStr);
        helper.setText(R.id.tvPayDate, item.payDate);
        // The validity range reads startDate, then the "至" separator, then delayDate; a null end
        // is printed as the text "null".
        helper.setText(R.id.tvDelayDate, item.startDate + "  至  " + item.delayDate);
    }
}
