/*
 * Lists trial class applications on the shared reminder list screen, using its own row adapter,
 * the placeNeedDealt.getApplyCourseList method and two optional filters taken from the intent.
 */
package com.pritatec.mlmanager.module.msg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.msg.adapter.RemindApplyCourseAdater;

import java.util.Map;

/**
 * 体验课申请：会员 / 访客（"isVisitor"）在公众号提交的体验课申请，"time" 为 today 时只看今天
 */
public class RemindApplyCourseActivity extends RemindMemberListActivity {

    public RemindApplyCourseActivity() {
        super("体验课申请", "placeNeedDealt.getApplyCourseList");
    }

    @Override
    protected BaseQuickAdapter<ViperBean, BaseViewHolder> newAdapter() {
        return new RemindApplyCourseAdater(this);
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // With time set to "today", startDate and endDate are both today's yyyy-MM-dd date, so
        // only one day is asked for. Without it, no date range is sent.
        if ("today".equals(getIntent().getStringExtra("time"))) {
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
            params.put("startDate", today);
            params.put("endDate", today);
        }
        // When isVisitor is true, isMember=0 is added. When it is false or absent, no isMember key
        // is sent at all.
        if (getIntent().getBooleanExtra("isVisitor", false)) {
            params.put("isMember", "0");
        }
    }
}
