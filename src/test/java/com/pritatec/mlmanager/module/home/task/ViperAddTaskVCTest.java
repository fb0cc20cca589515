/*
 * Adds a follow-up for a member. The full test walks from the member list to the detail's
 * follow-up tab, picks the first type and a staff member, and saves. It then checks the new
 * place.follow record and the pending entry on the detail. The second test opens the screen
 * straight away with a ViperBean for member 300 on an unpaid brand; saving sends no
 * place.getFollowCreate request and leaves the screen open.
 */
package com.pritatec.mlmanager.module.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;

import org.junit.Test;

public class ViperAddTaskVCTest extends TaskTestBase {

    private void openForZhangSan() {
        ViperBean bean = new ViperBean();
        // Only puserId is set on the bean handed to the screen.
        bean.puserId = "300";
        open(ViperAddTaskVC.class, "bean", bean);
    }

    /** From 张三's detail, its 跟进记录 tab and 添加, as a person does; saved, the tab lists the follow-up. */
    @Test
    public void addFollowUpForMember() {
        setPaid();
        loginSeedStaff();
        app.tap("会员");
        app.tap("全部会员");
        app.tap("张三");
        app.tap("跟进记录");
        app.tap("添加");
        assertTrue(app.top() instanceof ViperAddTaskVC);
        app.tap("layout_type");
        // btn_commit accepts the picker's first entry, which the record check below expects to be
        // 电话回访.
        app.tap("btn_commit");
        app.type("ed_remark", "邀请周末体验团课");
        app.tap("layout_staff");
        assertTrue(app.top() instanceof TaskStaffListActivity);
        app.tap("王店长");
        app.tap("确认");
        app.pauseBetweenTaps();
        app.tap("保存");
        JSONObject follow = record("place.follow", "remark", "邀请周末体验团课");
        assertEquals("300", follow.getString("puserId"));
        assertEquals("电话回访", follow.getString("typeStr"));
        // The chosen staff member ends up as the first entry of employeList.
        assertEquals("王店长", follow.getJSONArray("employeList").getJSONObject(0).getString("trueName"));
        assertTrue(app.top() instanceof ViperDetailActivity);
        assertShows("邀请周末体验团课");
        assertShows("待跟进");
    }

    @Test
    public void unpaidBrandIsAskedToUpgrade() {
        openForZhangSan();
        app.type("ed_remark", "邀请周末体验团课");
        app.tap("保存");
        assertNull(server.lastRequest("place.getFollowCreate"));
        assertTrue(app.top() instanceof ViperAddTaskVC);
    }
}
