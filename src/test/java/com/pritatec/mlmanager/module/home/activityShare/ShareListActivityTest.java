package com.pritatec.mlmanager.module.home.activityShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.module.Shell;
import com.pritatec.mlmanager.module.home.AllFunctionActivityKT;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Manage share/referral campaigns: reached from the all-functions menu (PRO only), listed, deleted. */
public class ShareListActivityTest extends MarketingTestBase {

    private void shareCampaign() {
        // Campaign 501: its sellStartDate becomes the row's "开始:12-01 08:00" and applyNum the
        // "已报名3人" checked in the list test.
        addRecord("place.activeApplyProduct", "id", "501", "productName", "转发领体验课", "status", "1",
                "sellStartDate", "2026-12-01 08:00", "sellEndDate", "2026-12-31 22:00", "applyStatus", "1",
                "applyNum", "3", "imageUrl", "", "previewUrl", "", "shareUrl", "");
    }

    private void openFromMenu() {
        seedStaffPowers().add("share");
        loginSeedStaff();
        app.tap("全部功能");
        Shell.scrollTo(app, "rv_menu", 2); // the 营销 group
        app.tap("分享有礼");
    }

    @Test
    public void unpaidBrandIsRefused() {
        shareCampaign();
        openFromMenu();
        assertEquals(AllFunctionActivityKT.class, app.top().getClass());
        assertShows("升级青禾健身 PRO 高级版本");
        assertNull(server.lastRequest("place.activeApplyProductList"));
    }

    @Test
    public void listAndDeleteShareCampaign() {
        shareCampaign();
        setVipShop();
        openFromMenu();
        assertEquals(ShareListActivity.class, app.top().getClass());
        assertShows("转发领体验课");
        assertShows("开始:12-01 08:00");
        assertShows("已报名3人");

        app.tap("menulayout"); // opens the row's swipe menu
        app.tap("删除");
        app.tap("确定");
        assertEquals(0, server.records("place.activeApplyProduct").size());
        assertEquals("501", server.lastRequest("place.activeApplyProductRemove").params.get("productId"));
    }

    @Test
    public void retryAfterAFailedPageLoadsThatPage() {
        // 45 campaigns (ids 601 to 645), enough that the list needs a third page, which failPage
        // answers once with 231.
        for (int i = 1; i <= 45; i++) {
            addRecord("place.activeApplyProduct", "id", "" + (600 + i), "productName", "活动" + i, "status", "1",
                    "sellStartDate", "2026-12-01 08:00", "sellEndDate", "2026-12-31 22:00");
        }
        failPage("place.activeApplyProductList", "3", "231");
        setVipShop();
        openFromMenu();
        // All 45 rows are held and the last list request asked for page 3, so the retry fetched
        // the failed page again rather than skipping it.
        assertEquals(45, rowsAfterRetryingPage3());
        assertEquals("3", server.lastRequest("place.activeApplyProductList").params.get("pageIndex"));
    }
}
