/*
 * Shows members whose card value is running low. It plugs its title,
 * placeNeedDealt.getCardBalanceList and its own row adapter into the shared reminder list, sending
 * placeId only.
 */
package com.pritatec.mlmanager.module.msg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.msg.adapter.RemindValidValueAdater;

/**
 * 会员卡余额不足提醒：次数卡 / 储值卡余额快用完的会员
 */
public class RemindValidValueActivity extends RemindMemberListActivity {

    public RemindValidValueActivity() {
        super("卡余额不足", "placeNeedDealt.getCardBalanceList");
    }

    @Override
    protected BaseQuickAdapter<ViperBean, BaseViewHolder> newAdapter() {
        return new RemindValidValueAdater(this);
    }
}
