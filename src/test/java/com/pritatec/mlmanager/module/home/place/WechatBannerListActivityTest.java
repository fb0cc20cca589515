/*
 * Tests the banner list: deleting the banner that is already seeded, adding one with a picked
 * photo, and refusing one without a picture. open logs in and starts the list directly. The add
 * test waits for the addBanner request, then reads the new banner after the seeded one and checks
 * that its image URL points at an uploaded file.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;

import org.junit.Test;

public class WechatBannerListActivityTest extends StandInTestBase {
    private void open() {
        loginSeedStaff();
        // the function menu's wx_home_banner key
        app.start(new Intent(AppDriver.context(), WechatBannerListActivity.class));
    }

    @Test
    public void deleteMiniProgramBanner() {
        open();
        app.tap("新店开业");
        app.tap("tv_del");
        app.tap("确定");
        // The seeded banner is the only one, so deleting it leaves the list empty.
        assertEquals(0, server.records("placeBanner.banner").size());
    }

    @Test
    public void addMiniProgramBanner() throws Exception {
        open();
        app.tap("top_right_btn");
        DoorTestBase.allowPhotos();
        app.tap("iv_icon");
        DoorTestBase.pickPhoto(app);
        app.tap("保存");
        awaitRequest("placeBanner.addBanner");
        app.settle();
        // Index 1 is the new banner, after the seeded one at index 0.
        String url = server.records("placeBanner.banner").getJSONObject(1).getString("imageUrl");
        assertUploaded(url);
        assertTrue(app.top() instanceof WechatBannerListActivity);
    }

    @Test
    public void bannerWithoutPictureIsRefused() {
        open();
        app.tap("top_right_btn");
        app.tap("保存");
        // With no picture chosen, saving is refused with 请选择图片 and no addBanner request goes out.
        assertEquals("请选择图片", AppDriver.lastToast());
        assertNull(server.lastRequest("placeBanner.addBanner"));
    }
}
