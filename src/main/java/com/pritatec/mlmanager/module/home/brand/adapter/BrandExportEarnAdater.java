/*
 * Lists withdrawal records. Each row shows the status text, the creation date and the money with a
 * "-" prefix. The status text is orange when atType is "2" and grey for every other value.
 */
package com.pritatec.mlmanager.module.home.brand.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.EarnExportBean;

public class BrandExportEarnAdater extends BaseQuickAdapter<EarnExportBean,BaseViewHolder>{
    private Context context;
    public BrandExportEarnAdater(Context context) {
        super(R.layout.item_export_earn);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EarnExportBean bean) {
        helper.setText(R.id.tv_status, bean.statusStr);
        helper.setText(R.id.tv_time,bean.createDate);
        helper.setText(R.id.tv_money,"-"+bean.money);

        // Both branches set the colour so that a recycled row does not keep the previous record's
        // status colour; a null atType throws.
        if (bean.atType.equals("2")){
            helper.setTextColor(R.id.tv_status, Color.parseColor("#f4892b"));
        }else {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
        }
    }
}
