package com.pritatec.mlmanager.module.home.wechat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Turns on the display switch of the seed staff's row on the coach screen, saves, and checks that
 * the stored staff record now has isDisplay 1.
 */
public class WxCoachActivityTest extends WxTestBase {
    @Test
    public void showCoachOnMiniProgramHome() {
        open(WxCoachActivity.class);
        flipSwitchOf("王店长");
        app.tap("保存");
        assertEquals("1", seedStaff().getString("isDisplay"));
    }
}
