package com.pritatec.mlmanager.module.home.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

/**
 * Checks saving the mini-program menu icons. Flipping 私教预约 and 会员卡 saves a choiceList that holds
 * only the course and card icons in that order, and the second stored icon is left at isChoice 0.
 * Flipping 团课预约 and 私教预约 leaves no icon on, and the client refuses before saveWxIcon is sent.
 */
public class WxMenuActivityTest extends WxTestBase {
    @Test
    public void setMiniProgramMenuIcons() {
        open(WxMenuActivity.class);
        flipSwitchOf("私教预约");
        flipSwitchOf("会员卡");
        app.tap("保存");
        assertEquals("[{\"iconType\":\"course\"},{\"iconType\":\"card\"}]",
                server.lastRequest("place.saveWxIcon").params.get("choiceList"));
        assertEquals("0", server.records("place.wxIcon").getJSONObject(1).getString("isChoice"));
    }

    @Test
    public void menuWithoutAnyIconIsRefused() {
        open(WxMenuActivity.class);
        flipSwitchOf("团课预约");
        flipSwitchOf("私教预约");
        app.tap("保存");
        assertEquals("至少开启一项菜单", AppDriver.lastToast());
        assertNull(server.lastRequest("place.saveWxIcon"));
    }
}
