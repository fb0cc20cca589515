/*
 * Shows members to be called back after days without attending. It plugs its title,
 * placeNeedDealt.getRecallList and its own row adapter into the shared reminder list, with no
 * filters beyond placeId.
 */
package com.pritatec.mlmanager.module.msg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.msg.adapter.RemindRecallAdater;

/**
 * 召回提醒：连续多天未来上课的会员
 */
public class RemindRecallActivity extends RemindMemberListActivity {

    public RemindRecallActivity() {
        super("召回提醒", "placeNeedDealt.getRecallList");
    }

    @Override
    protected BaseQuickAdapter<ViperBean, BaseViewHolder> newAdapter() {
        return new RemindRecallAdater(this);
    }
}
