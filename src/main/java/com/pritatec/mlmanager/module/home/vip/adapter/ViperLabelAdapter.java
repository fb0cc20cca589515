/*
 * Draws label chips in item_vip_label. The chip whose label equals the key from setKey gets light
 * text and the selected rounded background; every other chip gets white text and the plain
 * background.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperBean;

public class ViperLabelAdapter extends BaseQuickAdapter<ViperBean.LabelBean,BaseViewHolder>{

    /**
     * Label value of the chosen chip, compared with equals on every bind; setKey does not notify
     * the adapter, so chips redraw with a new key only when they are rebound.
     */
    private String key = "";

    public ViperLabelAdapter(){
        super(R.layout.item_vip_label);
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean.LabelBean item) {
        helper.setText(R.id.tv_label,item.name);
        if(item.label.equals(key)){
            helper.setTextColor(R.id.tv_label, Color.parseColor("#aab0ed"));
            helper.setBackgroundRes(R.id.tv_label,R.drawable.shape_roundconer_viper_top_select);
        }else {
            helper.setTextColor(R.id.tv_label,Color.WHITE);
            helper.setBackgroundRes(R.id.tv_label,R.drawable.shape_roundconer_viper_top);
        }
    }
}
