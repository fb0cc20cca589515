/*
 * Displays a filter list of MExpandItem rows whose item type picks the layout. Type 0 rows show a
 * LogFilterBean group name. Type 1 rows show an operation name, checked or not according to the
 * item's isSelected.
 */
package com.pritatec.mlmanager.module.home.systemSetting.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LogFilterBean;
import com.pritatec.mlmanager.bean.MExpandItem;

import java.util.List;

public class LogFilterAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {

    public LogFilterAdapter(List<MExpandItem> data) {
        super(data);
        addItemType(0, R.layout.item_logfilter_group);
        addItemType(1, R.layout.item_card_name);
        addItemType(2, R.layout.item_report_room);
    }


    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        if(item.getItemType()==0){
            LogFilterBean mLogFilterBean = (LogFilterBean) item.getData();
            helper.setText(R.id.tv_group, mLogFilterBean.name);
        }else if(item.getItemType()==1){
            LogFilterBean.OperateBean mPurpose = (LogFilterBean.OperateBean) item.getData();
            helper.setText(R.id.tv_card_name, mPurpose.name);
            helper.setChecked(R.id.tv_card_name,item.isSelected);
            // The option view is made non-focusable and non-clickable so it does not consume
            // touches and taps reach the row itself. Its checked state changes only when the row
            // is rebound from isSelected.
            helper.getView(R.id.tv_card_name).setFocusableInTouchMode(false);
            helper.getView(R.id.tv_card_name).setFocusable(false);
            helper.getView(R.id.tv_card_name).setClickable(false);

        }



    }



}
