/*
 * Shows members whose card is close to its over date. It plugs its title,
 * placeNeedDealt.getCardOverList and its own row adapter into the shared reminder list, with no
 * filters beyond placeId.
 */
package com.pritatec.mlmanager.module.msg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.msg.adapter.RemindOverDateAdater;

/**
 * 会员卡即将到期提醒：有效期快到的会员
 */
public class RemindOverDateActivity extends RemindMemberListActivity {

    public RemindOverDateActivity() {
        super("卡即将到期", "placeNeedDealt.getCardOverList");
    }

    @Override
    protected BaseQuickAdapter<ViperBean, BaseViewHolder> newAdapter() {
        return new RemindOverDateAdater(this);
    }
}
