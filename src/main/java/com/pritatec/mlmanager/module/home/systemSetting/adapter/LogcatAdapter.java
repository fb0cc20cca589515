/*
 * Shows one operation-log entry per row: action name, place and operator, timestamp, operator's
 * name, and the log content with its markers turned into readable text.
 */
package com.pritatec.mlmanager.module.home.systemSetting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LogcatBean;

public class LogcatAdapter extends BaseQuickAdapter<LogcatBean, BaseViewHolder> {
    public LogcatAdapter() {
        super(R.layout.item_logcat);
    }


    @Override
    protected void convert(BaseViewHolder helper, LogcatBean pLogcatBeans) {
       helper.setText(R.id.tv_name,pLogcatBeans.actionName);
       helper.setText(R.id.tv_operateName,"("+pLogcatBeans.placeName+")"+pLogcatBeans.operateName);
       // Example: "Price#br##old#10#new#12" becomes "Price", a line break, then "10 →12".
       helper.setText(R.id.tv_content,pLogcatBeans.content.replace("#br#","\n").replace("#old#","").replace("#new#"," →"));
       helper.setText(R.id.tv_date,pLogcatBeans.createDate);
       helper.setText(R.id.tv_truename,"操作人："+pLogcatBeans.trueName);
    }



}
