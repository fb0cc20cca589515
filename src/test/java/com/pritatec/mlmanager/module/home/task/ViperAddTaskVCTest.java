package com.pritatec.mlmanager.module.home.task;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.bean.ViperBean;

import org.junit.Test;

public class ViperAddTaskVCTest extends TaskTestBase {

    private void openForZhangSan() {
        ViperBean bean = new ViperBean();
        bean.puserId = "300";
        open(ViperAddTaskVC.class, "bean", bean);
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
