/*
 * Shows members whose card opens on a coming date. It plugs its title, the
 * placeNeedDealt.getOpenCardList method and its own row adapter into the shared reminder list, and
 * adds no filters, so only placeId is sent.
 */
package com.pritatec.mlmanager.module.msg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.msg.adapter.RemindOpenCardAdater;

/**
 * 即将开卡提醒：指定日期开卡、日期将到的会员
 */
public class RemindOpenCardActivity extends RemindMemberListActivity {

    public RemindOpenCardActivity() {
        super("即将开卡", "placeNeedDealt.getOpenCardList");
    }

    @Override
    protected BaseQuickAdapter<ViperBean, BaseViewHolder> newAdapter() {
        return new RemindOpenCardAdater(this);
    }
}
