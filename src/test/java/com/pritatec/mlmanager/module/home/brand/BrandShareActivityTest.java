/*
 * Opens the referral screen with two referred brands seeded and checks the rewards list. It then
 * tries the friend share, which ends in a toast because the share target app is missing.
 */
package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class BrandShareActivityTest extends StandInTestBase {
    @Test
    public void referFriendAndSeeRewards() {
        server.records("brand.expshare").add(JSONObject.parseObject("{\"id\":\"720\",\"brandName\":\"城西健身\",\"giveType\":\"1\",\"giveStr\":\"赠送30天\"}"));
        // One brand has a reward and this one has an empty giveType and giveStr, so both forms of
        // row are shown.
        server.records("brand.expshare").add(JSONObject.parseObject("{\"id\":\"721\",\"brandName\":\"南山普拉提\",\"giveType\":\"\",\"giveStr\":\"\"}"));
        loginSeedStaff();
        // the home screen's referral banner
        app.start(new Intent(AppDriver.context(), BrandShareActivity.class));
        assertShows("城西健身");
        assertShows("赠送30天");
        assertShows("已注册");
        app.tap("分享");
        // btn_friend is in the sheet that the 分享 tap opens.
        app.tap("btn_friend");
        // the WeChat share hands off to WeChat, which this device lacks
        assertEquals("您还未安装微信客户端", AppDriver.lastToast());
    }
}
